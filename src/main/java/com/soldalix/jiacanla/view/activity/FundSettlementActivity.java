/*
 * Lists fund settlements page by page and opens a settlement's detail screen when a row is tapped.
 * initView wires the list and asks the presenter for page 1. Each presenter reply arrives in
 * statusChange, which appends the page, recomputes pageTotal and advances curPage. The scroll
 * listener asks for the next page when the list comes to rest on its last row and curPage has not
 * passed pageTotal. curPage, pageTotal and settlementData are shared between these steps, and the
 * adapter draws straight from settlementData.
 */
package com.soldalix.jiacanla.view.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.soldalix.jiacanla.R;
import com.soldalix.jiacanla.base.BaseActivity;
import com.soldalix.jiacanla.databean.BaseCallbackData;
import com.soldalix.jiacanla.databean.FundSettlementBean;
import com.soldalix.jiacanla.mvp.IViewCallback;
import com.soldalix.jiacanla.mvp.presenter.JiaCanLaPresenterImpl;
import com.soldalix.jiacanla.utils.CommonUtils;
import com.soldalix.jiacanla.utils.UiUtils;
import com.soldalix.jiacanla.utils.statusbar.QMUIStatusBarHelper;
import com.soldalix.jiacanla.view.adapter.FundSettlementRVAdapter;

import java.util.ArrayList;
import java.util.List;

public class FundSettlementActivity extends BaseActivity<IViewCallback, JiaCanLaPresenterImpl> implements IViewCallback {


    @BindView(R.id.iv_back_btn)
    ImageView backBtnIV;

    @BindView(R.id.actv_title_content)
    AppCompatTextView titleACTV;

    @BindView(R.id.rv_foundSettlement_content)
    RecyclerView settlementContentRV;
    /**
     * Handed to the adapter as-is, so rows change by clearing or appending here and then calling
     * notifyDataSetChanged. Positions reported by the adapter index this list.
     */
    private List<FundSettlementBean.DataBean.ListBean> settlementData = new ArrayList<>();
    private FundSettlementRVAdapter mFundSettlementRVAdapter;


    /**
     * Next page to request; starts at 1 and moves up only after a successful reply.
     */
    private int curPage = 1;
    private final int PAGE_SIZE = 10;
    /**
     * Stays -1 until the first successful reply, so before then the test curPage <= pageTotal
     * fails and scrolling sends no request.
     */
    private int pageTotal = -1;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_fund_settlement;
    }

    @Override
    protected JiaCanLaPresenterImpl setPresenter() {
        return new JiaCanLaPresenterImpl();
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        backBtnIV.setOnClickListener(view -> {
            finish();
        });
        titleACTV.setText(UiUtils.getString(R.string.Main_Label_JSGL));
        mFundSettlementRVAdapter = new FundSettlementRVAdapter(settlementData);
        settlementContentRV.setLayoutManager(new LinearLayoutManager(this));
        settlementContentRV.setAdapter(mFundSettlementRVAdapter);
        // mOnScrollListener is set by its field initializer when the activity is constructed, so
        // it is not null here even though it is declared below.
        settlementContentRV.addOnScrollListener(mOnScrollListener);

        mFundSettlementRVAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // The tapped row's item goes under "sendFundSettlementInfo", the key
            // FundSettlementConfirmActivity reads in init.
            bundle.putSerializable("sendFundSettlementInfo", settlementData.get(position));
            openActivity(FundSettlementConfirmActivity.class, bundle);
        });

        sendGetFundSettlementListCmd();
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            switch (newState) {
                // Only a list that has stopped moving is checked, so a request is considered once
                // per stop rather than on every scroll step.
                case RecyclerView.SCROLL_STATE_IDLE:
                    int lastPosition = -1;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    }
                    // lastPosition stays -1 when nothing is visible; with an empty list
                    // getItemCount() - 1 is also -1, which the first test rules out.
                    if (lastPosition != -1 && lastPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                        // Example: with pageTotal 3, after pages 1 and 2 curPage is 3, so page 3
                        // is fetched; after it curPage is 4 and the toast is shown instead.
                        if (curPage <= pageTotal) {
                            sendGetFundSettlementListCmd();
                        } else {
                            //没数据可加载的了
                            showToast("数据已经全部加载完毕");
                        }
                    }
                    break;
            }
        }

    };

    private void sendGetFundSettlementListCmd() {
        // The dialog is hidden again in statusChange or showNetworkError.
        showCenterProgressDialog(true);
        mPresenter.comSettlement(CommonUtils.CUR_TOKEN, curPage, PAGE_SIZE);
    }

    @Override
    public void statusChange(int statusCommand, String responseInterface, Object data) {
        showCenterProgressDialog(false);
        // Any reply hides the dialog, but only "comSettlement" replies touch the list.
        if (CommonUtils.interfaceNameIsSame("comSettlement", responseInterface)) {
            // This runs before the status is checked, so a failed page-1 reply also leaves the
            // list empty.
            if (curPage == 1)
                settlementData.clear();

            // 2000 is the only status taken as success here; for any other status, data is read as
            // BaseCallbackData so its message can be shown.
            if (statusCommand == 2000) {
                FundSettlementBean settlementBean = (FundSettlementBean) data;
                settlementData.addAll(settlementBean.getData().getList());
                pageTotal = getPageTotal(settlementBean);
                mFundSettlementRVAdapter.notifyDataSetChanged();
                // Advanced only after the page's rows are added, so a failed page is asked for
                // again on the next scroll to the end.
                curPage++;
            } else {
                showToast(((BaseCallbackData) data).getMsg());
            }
        }
    }


    @Override
    public void showNetworkError(String errorMessage) {
        showCenterProgressDialog(false);
        showToast(errorMessage);
    }

    @Override
    public boolean isActive() {
        // Reports false once finish() has been called.
        return !isFinishing();
    }


    private int getPageTotal(FundSettlementBean billMsgData) {
        // Ceiling of count / PAGE_SIZE: 25 gives 2 + 1 = 3, 20 gives 2, 0 gives 0.
        return billMsgData.getData().getCount() % PAGE_SIZE != 0 ? billMsgData.getData().getCount() / PAGE_SIZE + 1 : billMsgData.getData().getCount() / PAGE_SIZE;
    }

}
