/*
 * Renders recharge history rows with a circular avatar loaded from a URL (ic_head_photo_default is
 * passed along), nickname, recharged amount, resulting wallet balance and creation time.
 */
package com.soldalix.jiacanla.view.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalix.jiacanla.R;
import com.soldalix.jiacanla.databean.RechargeLogItemBean;
import com.soldalix.jiacanla.utils.imageloaderutils.ImageLoadUtils;

import java.util.List;

/**
 * @description 充值记录 界面的主体内容 RecyclerView 的 Adapter
 */
public class RechargeLogRVAdapter extends BaseQuickAdapter<RechargeLogItemBean.DataBean.ListBean, BaseViewHolder> {
    public RechargeLogRVAdapter(@Nullable List<RechargeLogItemBean.DataBean.ListBean> data) {
        super(R.layout.item_recharge_log_rv, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeLogItemBean.DataBean.ListBean item) {
        ImageView ivHeader = helper.getView(R.id.iv_item_rechargeLog_header);
        // Unlike the other list adapters, which use center-crop loading, the avatar here goes
        // through the circle loader with the default head photo drawable supplied.
        ImageLoadUtils.loadCircleImageWithUrl(
                mContext, item.getHeadImgUrl(), R.drawable.ic_head_photo_default, ivHeader);
        helper.setText(R.id.tv_item_rechargeLog_name, item.getNickName());
        // The amount is shown with a leading "+", so money "50" displays as "+50"; wallet and time
        // are shown without any label.
        helper.setText(R.id.tv_item_rechargeLog_recharge_money, "+" + item.getMoney());
        helper.setText(R.id.tv_item_rechargeLog_balance, item.getWallet());
        helper.setText(R.id.tv_item_rechargeLog_recharge_time, item.getCTime());
    }
}
