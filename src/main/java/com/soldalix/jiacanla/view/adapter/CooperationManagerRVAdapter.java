/*
 * Shows one row per cooperating merchant, filling name, phone, contact person and area labels from
 * a CooperationMerchantBean.DataBean. The row's switch and the enabled state of all four text
 * views both follow getIsopen(), so an item with value 2 appears unchecked and greyed. Clicks on
 * the delete view and on the switch are registered with the base adapter's child-click mechanism,
 * so the hosting screen receives them through its item child click listener rather than handling
 * them here.
 */
package com.soldalix.jiacanla.view.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalix.jiacanla.R;
import com.soldalix.jiacanla.databean.CooperationMerchantBean;

import java.util.List;

/**
 * @description 员工企业管理 界面的 员工企业 RecyclerView 的 Adapter
 */
public class CooperationManagerRVAdapter extends BaseQuickAdapter<CooperationMerchantBean.DataBean, BaseViewHolder> {
    public CooperationManagerRVAdapter(@Nullable List<CooperationMerchantBean.DataBean> data) {
        super(R.layout.item_cooperation_merchant_rv, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CooperationMerchantBean.DataBean item) {
        TextView tvName = helper.getView(R.id.tv_cooperation_merchant_name);
        TextView tvMobile = helper.getView(R.id.tv_cooperation_merchant_mobile);
        TextView tvContact = helper.getView(R.id.tv_cooperation_merchant_contact);
        TextView tvAddress = helper.getView(R.id.tv_cooperation_merchant_address);
        TextView tvDelete = helper.getView(R.id.tv_cooperation_merchant_delBtn);

        tvName.setText(item.getName());
        // Labels are joined by plain string concatenation, so a null getter result would show as
        // the text "null" after the label.
        tvMobile.setText("电话: " + item.getContactOne());
        tvContact.setText("联系人: " + item.getContactPerson());
        tvAddress.setText("地址: " + item.getContactArea());

        // Any value other than 2, such as 0 or 1, takes the else branch and shows the row checked
        // and enabled; both branches set every flag because a recycled row otherwise keeps the
        // previous item's state.
        if (item.getIsopen() == 2) { // 开关关闭，信息置灰
            helper.setChecked(R.id.cb_cooperation_merchant_switchBtn, false);
            tvName.setEnabled(false);
            tvMobile.setEnabled(false);
            tvContact.setEnabled(false);
            tvAddress.setEnabled(false);
        } else {
            helper.setChecked(R.id.cb_cooperation_merchant_switchBtn, true);
            tvName.setEnabled(true);
            tvMobile.setEnabled(true);
            tvContact.setEnabled(true);
            tvAddress.setEnabled(true);
        }

        // Both click targets are registered on every bind, whatever the switch state, so the
        // delete view stays clickable even on greyed rows.
        helper.addOnClickListener(R.id.tv_cooperation_merchant_delBtn);
        helper.addOnClickListener(R.id.cb_cooperation_merchant_switchBtn);
    }
}
