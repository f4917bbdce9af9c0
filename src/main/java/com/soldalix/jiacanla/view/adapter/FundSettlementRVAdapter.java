/*
 * Lists settlement periods, each row showing the time range, company, amount and a payment-status
 * badge. Full row rendering lives in updateAllItem, which convert calls on a normal bind. The
 * badge logic is kept separate in switchPaymentBtnStatus so it can also be refreshed on its own.
 * onBindViewHolder chooses between the two paths by whether RecyclerView delivered payloads, and
 * afterwards always lets the base class run its own binding.
 */
package com.soldalix.jiacanla.view.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalix.jiacanla.R;
import com.soldalix.jiacanla.databean.FundSettlementBean;
import com.soldalix.jiacanla.utils.UiUtils;

import java.util.List;

/**
 * @description 资金结算 界面的 外卖订单支付结算 RecyclerView 的 Adapter
 */
public class FundSettlementRVAdapter extends BaseQuickAdapter<FundSettlementBean.DataBean.ListBean, BaseViewHolder> {

    public FundSettlementRVAdapter(@Nullable List<FundSettlementBean.DataBean.ListBean> data) {
        super(R.layout.item_fund_settlement_rv, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FundSettlementBean.DataBean.ListBean item) {
        updateAllItem(helper, item);
    }

    private void updateAllItem(BaseViewHolder helper, FundSettlementBean.DataBean.ListBean item) {
        // Builds "时间: <start> - <end>" from the two raw strings without any date formatting.
        helper.setText(R.id.tv_item_fund_settlement_time, "时间: " + item.getStarttime()
                + " - " + item.getEndtime());
        helper.setText(R.id.tv_item_fund_settlement_name, "公司: " + item.getComName());
        helper.setText(R.id.tv_item_fund_settlement_balance, "计算金额: " + item.getMoney());

        switchPaymentBtnStatus(helper, item);
    }

    private void switchPaymentBtnStatus(BaseViewHolder helper, FundSettlementBean.DataBean.ListBean item) {
        // Status 1 selects the yellow unpaid badge and 2 the blue paid badge; any other value
        // changes neither text nor background, so a recycled view keeps the badge it showed for
        // its previous item.
        if (item.getStatus() == 1) { // 待打款
            helper.setText(R.id.tv_item_fund_settlement_payStatus, UiUtils.getString(R.string.FundSettlement_Label_UnPayment));
            helper.setBackgroundRes(R.id.tv_item_fund_settlement_payStatus, R.drawable.bg_yellow_rounded_solid_5dp);
        } else if (item.getStatus() == 2) { // 已打款
            helper.setText(R.id.tv_item_fund_settlement_payStatus, UiUtils.getString(R.string.FundSettlement_Label_Payment));
            helper.setBackgroundRes(R.id.tv_item_fund_settlement_payStatus, R.drawable.bg_blue_rounded_solid_5dp);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder helper, int position, @NonNull List<Object> payloads) {
        // The item is read from the base adapter's data list by position, so position must lie
        // within that list.
        FundSettlementBean.DataBean.ListBean item = mData.get(position);
        // A non-empty payload list rewrites the whole row, while an empty one refreshes only the
        // status badge here before the base class binding runs.
        if (payloads.size() > 0) { // 有效载荷
            updateAllItem(helper, item);
        } else {
            switchPaymentBtnStatus(helper, item);
        }
        super.onBindViewHolder(helper, position, payloads);
    }
}
