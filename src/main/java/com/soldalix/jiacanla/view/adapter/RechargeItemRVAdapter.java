/*
 * Lists staff members that can be picked as recharge targets, each row showing avatar, nickname,
 * mobile and wallet balance plus a selection icon. The icon reflects isSelected() on the bean, so
 * flipping that flag and rebinding the row is what changes it. Clicks on the icon go through the
 * base adapter's child-click mechanism to the hosting screen. onBindViewHolder rebuilds the whole
 * row when payloads are present, and otherwise refreshes only the icon before the base class
 * binding.
 */
package com.soldalix.jiacanla.view.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalix.jiacanla.R;
import com.soldalix.jiacanla.databean.StaffCompanyItemBean;
import com.soldalix.jiacanla.utils.imageloaderutils.ImageLoadUtils;

import java.util.List;

/**
 * @description 充值界面的 指定用户 RecyclerView 的 Adapter
 */
public class RechargeItemRVAdapter extends BaseQuickAdapter<StaffCompanyItemBean.DataBean, BaseViewHolder> {
    public RechargeItemRVAdapter(@Nullable List<StaffCompanyItemBean.DataBean> data) {
        super(R.layout.item_staff_company_info_rv, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StaffCompanyItemBean.DataBean item) {
        updateAllItem(helper, item);
    }

    private void updateAllItem(BaseViewHolder helper, StaffCompanyItemBean.DataBean item) {
        ImageView iv = helper.getView(R.id.iv_item_staffCompany_header);
        ImageLoadUtils.loadImageWithCenterCrop(mContext, item.getHeadImgUrl(), iv);
        helper.setText(R.id.tv_item_staffCompany_name, item.getNickName());
        helper.setText(R.id.tv_item_staffCompany_mobile, item.getMobile());
        // Balance appears as "余额: " followed by the wallet value as given, with no number
        // formatting.
        helper.setText(R.id.tv_item_staffCompany_balance, "余额: " + item.getWallet());

        // Unlike the staff and company search adapters, the button keeps the layout's own size and
        // gets a click listener for every item, selected or not.
        helper.setVisible(R.id.iv_item_staffCompany_addBtn, true);
        helper.setVisible(R.id.tv_item_staffCompany_deleteBtn, false);
        helper.addOnClickListener(R.id.iv_item_staffCompany_addBtn);
        switchAddBtnStatus(helper, item);
    }

    private void switchAddBtnStatus(BaseViewHolder helper, StaffCompanyItemBean.DataBean item) {
        // true shows the selected icon and false the normal one, so the icon mirrors the bean flag
        // on each bind.
        if (item.isSelected()) { // 已选中
            helper.setImageResource(R.id.iv_item_staffCompany_addBtn, R.drawable.ic_recharge_selected);
        } else { // 未选中
            helper.setImageResource(R.id.iv_item_staffCompany_addBtn, R.drawable.ic_recharge_normal);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder helper, int position, @NonNull List<Object> payloads) {
        // The item is read from the base adapter's data list by position, so position must lie
        // within that list.
        StaffCompanyItemBean.DataBean item = mData.get(position);
        // A non-empty payload list rebuilds the whole row; an empty one refreshes only the
        // selection icon before the base class binding runs.
        if (payloads.size() > 0) { // 有效载荷
            updateAllItem(helper, item);
        } else {
            switchAddBtnStatus(helper, item);
        }
        super.onBindViewHolder(helper, position, payloads);
    }
}
