/*
 * Renders each order awaiting settlement confirmation as one item_fund_settlement_confirm_rv row,
 * showing order number, creation time, nickname and price text taken directly from the bean.
 */
package com.soldalix.jiacanla.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalix.jiacanla.R;
import com.soldalix.jiacanla.databean.FundSettlementConfirmBean;

import java.util.List;

/**
 * @description 资金结算确认 界面的 外卖订单支付结算内容 RecyclerView 的 Adapter
 */
public class FundSettlementConfirmRVAdapter extends
        BaseQuickAdapter<FundSettlementConfirmBean.DataBean.ListBean, BaseViewHolder> {

    public FundSettlementConfirmRVAdapter(@Nullable List<FundSettlementConfirmBean.DataBean.ListBean> data) {
        super(R.layout.item_fund_settlement_confirm_rv, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FundSettlementConfirmBean.DataBean.ListBean item) {
        // Only the order number gets a label prefix; time and nickname are shown exactly as the
        // bean holds them.
        helper.setText(R.id.tv_item_fund_settlement_confirm_orderNumber, "订单号: " + item.getOrderNum());
        helper.setText(R.id.tv_item_fund_settlement_confirm_orderTime, item.getCtime());
        helper.setText(R.id.tv_item_fund_settlement_confirm_name, item.getNickName());
        // trim() drops surrounding whitespace from the price string and requires getPrice() to
        // return a non-null value.
        helper.setText(R.id.tv_item_fund_settlement_confirm_money, item.getPrice().trim());
    }
}
