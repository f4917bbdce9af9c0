/*
 * Shows the staff list for management, each row with a center-cropped avatar, nickname, mobile and
 * balance, with the add button hidden and the delete button shown and clickable.
 */
package com.soldalix.jiacanla.view.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalix.jiacanla.R;
import com.soldalix.jiacanla.databean.StaffCompanyItemBean;
import com.soldalix.jiacanla.utils.imageloaderutils.ImageLoadUtils;

import java.util.List;

/**
 * @description 员工管理 界面的 员工列表 RecyclerView 的 Adapter
 */
public class StaffManagerItemRVAdapter extends BaseQuickAdapter<StaffCompanyItemBean.DataBean, BaseViewHolder> {
    public StaffManagerItemRVAdapter(@Nullable List<StaffCompanyItemBean.DataBean> data) {
        super(R.layout.item_staff_company_info_rv, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StaffCompanyItemBean.DataBean item) {
        ImageView iv = helper.getView(R.id.iv_item_staffCompany_header);
        ImageLoadUtils.loadImageWithCenterCrop(mContext, item.getHeadImgUrl(), iv);
        helper.setText(R.id.tv_item_staffCompany_name, item.getNickName());
        helper.setText(R.id.tv_item_staffCompany_mobile, item.getMobile());
        helper.setText(R.id.tv_item_staffCompany_balance, "余额: " + item.getWallet());

        // The shared layout holds both buttons, so every bind hides one and shows the other
        // explicitly rather than relying on recycled state.
        helper.setVisible(R.id.iv_item_staffCompany_addBtn, false);
        helper.setVisible(R.id.tv_item_staffCompany_deleteBtn, true);
        // Delete clicks reach the hosting screen through the base adapter's child-click listener.
        helper.addOnClickListener(R.id.tv_item_staffCompany_deleteBtn);
    }
}
