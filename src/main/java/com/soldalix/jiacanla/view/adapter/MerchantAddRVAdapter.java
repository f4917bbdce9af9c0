/*
 * Lists companies found by a search so the user can add them, turning the shared staff/company row
 * layout into an add-only row. convert delegates to updateAllItem, which loads the logo, fills
 * name, phone and area, resizes and shows the add button, and hides the delete button. It wires
 * the add click only for companies whose getIsBind() is 0. switchAddBtnStatus picks the added or
 * add icon from the same flag and is reused on its own by onBindViewHolder when no payloads
 * arrive.
 */
package com.soldalix.jiacanla.view.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalix.jiacanla.R;
import com.soldalix.jiacanla.databean.MerchantSearchItemBean;
import com.soldalix.jiacanla.utils.UiUtils;
import com.soldalix.jiacanla.utils.imageloaderutils.ImageLoadUtils;

import java.util.List;

/**
 * @description 员工企业管理 界面的 企业搜索 RecyclerView 的 Adapter
 */
public class MerchantAddRVAdapter extends BaseQuickAdapter<MerchantSearchItemBean.DataBean.ListBean, BaseViewHolder> {
    public MerchantAddRVAdapter(@Nullable List<MerchantSearchItemBean.DataBean.ListBean> data) {
        super(R.layout.item_staff_company_info_rv, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantSearchItemBean.DataBean.ListBean item) {
        updateAllItem(helper, item);
    }

    private void updateAllItem(BaseViewHolder helper, MerchantSearchItemBean.DataBean.ListBean item) {
        ImageView iv = helper.getView(R.id.iv_item_staffCompany_header);
        ImageLoadUtils.loadImageWithCenterCrop(mContext, item.getLogo(), iv);
        helper.setText(R.id.tv_item_staffCompany_name, item.getName());
        helper.setText(R.id.tv_item_staffCompany_mobile, item.getMobile());

        // The balance view of the shared layout is reused here to show the address instead.
        TextView tvContent = helper.getView(R.id.tv_item_staffCompany_balance);
        tvContent.setText("地址: " + item.getContactArea());
        // Text size 14 is set in code, overriding the shared layout's value for this adapter's
        // rows only.
        tvContent.setTextSize(14);

        ImageView ivAddBtn = helper.getView(R.id.iv_item_staffCompany_addBtn);
        // New RelativeLayout params sized 40x25 dp through UiUtils.dip2px replace whatever params
        // the layout gave the button, including any positioning rules, on every full bind.
        ivAddBtn.setLayoutParams(new RelativeLayout.LayoutParams(UiUtils.dip2px(40), UiUtils.dip2px(25)));
        helper.setVisible(R.id.iv_item_staffCompany_addBtn, true);
        helper.setVisible(R.id.tv_item_staffCompany_deleteBtn, false);
        if (item.getIsBind() == 0) { // 未添加，才添加点击事件，已添加是 ImageResource
            // Only isBind 0 reaches here; every other value, including ones beyond 1, clears the
            // listener in the else branch.
            helper.addOnClickListener(R.id.iv_item_staffCompany_addBtn);
        } else { // a recycled row may still hold the listener of an unbound company
            ivAddBtn.setOnClickListener(null);
        }
        switchAddBtnStatus(helper, item);
    }

    private void switchAddBtnStatus(BaseViewHolder helper, MerchantSearchItemBean.DataBean.ListBean item) {
        // Only 1 shows the added icon; every other value, 0 included, shows the add icon.
        if (item.getIsBind() == 1) { // 已添加
            helper.setImageResource(R.id.iv_item_staffCompany_addBtn, R.drawable.ic_company_added);
        } else { // 未添加
            helper.setImageResource(R.id.iv_item_staffCompany_addBtn, R.drawable.ic_company_add);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder helper, int position, @NonNull List<Object> payloads) {
        // The item is read from the base adapter's data list by position, so position must lie
        // within that list.
        MerchantSearchItemBean.DataBean.ListBean item = mData.get(position);
        // A non-empty payload list re-runs the full row update; an empty one refreshes only the
        // add icon before the base class binding runs.
        if (payloads.size() > 0) { // 有效载荷
            updateAllItem(helper, item);
        } else {
            switchAddBtnStatus(helper, item);
        }
        super.onBindViewHolder(helper, position, payloads);
    }

    public void setNewData() {
    }
}
