/*
 * Shows the outcome of a recharge: a summary line built from the number of result entries and the
 * amount, above a list of those entries. init copies the entries from the shared
 * CommonUtils.rechargeSucData list and reads the amount from the intent extras. initView then
 * formats the summary and hands the same list to the adapter, so it relies on init having filled
 * both fields first.
 */
package com.soldalix.jiacanla.view.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.soldalix.jiacanla.R;
import com.soldalix.jiacanla.base.BaseActivity;
import com.soldalix.jiacanla.databean.RechargeResultItemBean;
import com.soldalix.jiacanla.mvp.BasePresenter;
import com.soldalix.jiacanla.utils.CommonUtils;
import com.soldalix.jiacanla.utils.UiUtils;
import com.soldalix.jiacanla.utils.statusbar.QMUIStatusBarHelper;
import com.soldalix.jiacanla.view.adapter.RechargeResultRVAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @description : 充值结果界面
 */
public class RechargeResultActivity extends BaseActivity {

    @BindView(R.id.iv_back_btn)
    ImageView backBtnIV;
    @BindView(R.id.actv_title_content)
    AppCompatTextView titleACTV;
    @BindView(R.id.tv_rechargeResult_contentTip)
    TextView rechargeResultTv;
    @BindView(R.id.rv_rechargeResult_content)
    RecyclerView contentRV;

    /**
     * Holds copies of the shared list's elements in its own list, so later changes to
     * CommonUtils.rechargeSucData's membership do not reach the adapter.
     */
    private List<RechargeResultItemBean.DataBean.ListBean> showData = new ArrayList<>();
    /**
     * Stays empty when the intent has no extras, and becomes null if the bundle lacks the key.
     */
    private String rechargeMoney = "";

    private RechargeResultRVAdapter mRechargeResultRVAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_recharge_result;
    }

    @Override
    protected BasePresenter setPresenter() {
        return null;
    }

    @Override
    protected void init() {
        Bundle bundle = getIntent().getExtras();
        // Without extras neither the entries nor the amount are loaded, so the summary counts 0
        // entries and the list is empty.
        if (bundle != null) {
            showData.addAll(CommonUtils.rechargeSucData);

            rechargeMoney = bundle.getString("sendRechargeMoneyKey");
        }
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        backBtnIV.setOnClickListener(view -> finish());
        titleACTV.setText(UiUtils.getString(R.string.Recharge_Label_RechargeResult));

        // For example, three entries and an amount of "150" fill the string's two arguments with 3
        // and "150".
        rechargeResultTv.setText(getString(R.string.Recharge_Tip_RechargeResult, showData.size(), rechargeMoney));

        mRechargeResultRVAdapter = new RechargeResultRVAdapter(showData);
        contentRV.setLayoutManager(new LinearLayoutManager(this));
        contentRV.setAdapter(mRechargeResultRVAdapter);
    }
}
