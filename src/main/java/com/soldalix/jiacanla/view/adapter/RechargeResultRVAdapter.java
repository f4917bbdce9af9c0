/*
 * Lists the users a recharge was applied to, showing nickname, mobile and wallet value in
 * item_recharge_result_rv rows.
 */
package com.soldalix.jiacanla.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalix.jiacanla.R;
import com.soldalix.jiacanla.databean.RechargeResultItemBean;

import java.util.List;

/**
 * @description 充值结果 界面的 指定用户列表 RecyclerView 的 Adapter
 */
public class RechargeResultRVAdapter extends BaseQuickAdapter<RechargeResultItemBean.DataBean.ListBean, BaseViewHolder> {
    public RechargeResultRVAdapter(@Nullable List<RechargeResultItemBean.DataBean.ListBean> data) {
        super(R.layout.item_recharge_result_rv, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeResultItemBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_item_recharge_result_name, item.getNickName());
        helper.setText(R.id.tv_item_recharge_result_mobile, item.getMobile());
        // The suffix is appended to the raw wallet value, so "100" becomes "100元"; no number
        // formatting is applied.
        helper.setText(R.id.tv_item_recharge_result_moneyContent, item.getWallet() + "元");
    }
}
