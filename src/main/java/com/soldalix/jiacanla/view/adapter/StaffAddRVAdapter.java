/*
 * Lists staff found by a search so they can be joined, turning the shared staff/company row layout
 * into an add-only row. updateAllItem fills avatar, nickname, mobile and balance, resizes and
 * shows the add button, and hides the delete button. It attaches the add click only while
 * getIsJoin() is 0. switchAddBtnStatus picks the added or add icon from the same flag and is
 * reused on its own by onBindViewHolder when no payloads arrive. The flow matches the company
 * search adapter but is keyed on the join flag.
 */
package com.soldalix.jiacanla.view.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalix.jiacanla.R;
import com.soldalix.jiacanla.databean.StaffSearchItemBean;
import com.soldalix.jiacanla.utils.UiUtils;
import com.soldalix.jiacanla.utils.imageloaderutils.ImageLoadUtils;

import java.util.List;

/**
 * @description 员工企业管理 界面的 员工搜索 RecyclerView 的 Adapter
 */
public class StaffAddRVAdapter extends BaseQuickAdapter<StaffSearchItemBean.DataBean, BaseViewHolder> {
    public StaffAddRVAdapter(@Nullable List<StaffSearchItemBean.DataBean> data) {
        super(R.layout.item_staff_company_info_rv, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StaffSearchItemBean.DataBean item) {
        updateAllItem(helper, item);
    }

    private void updateAllItem(BaseViewHolder helper, StaffSearchItemBean.DataBean item) {
        ImageView iv = helper.getView(R.id.iv_item_staffCompany_header);
        ImageLoadUtils.loadImageWithCenterCrop(mContext, item.getHeadImgUrl(), iv);
        helper.setText(R.id.tv_item_staffCompany_name, item.getNickName());
        helper.setText(R.id.tv_item_staffCompany_mobile, item.getMobile());
        // Balance appears as "余额: " followed by the wallet value as given.
        helper.setText(R.id.tv_item_staffCompany_balance, "余额: " + item.getWallet());

        ImageView ivAddBtn = helper.getView(R.id.iv_item_staffCompany_addBtn);
        // New RelativeLayout params sized 40x25 dp through UiUtils.dip2px replace the button's
        // layout params, including any positioning rules, on every full bind.
        ivAddBtn.setLayoutParams(new RelativeLayout.LayoutParams(UiUtils.dip2px(40), UiUtils.dip2px(25)));
        helper.setVisible(R.id.iv_item_staffCompany_addBtn, true);
        helper.setVisible(R.id.tv_item_staffCompany_deleteBtn, false);
        if (item.getIsJoin() == 0) { // 未添加，才添加点击事件
            // Only isJoin 0 reaches here; every other value clears the listener in the else
            // branch.
            helper.addOnClickListener(R.id.iv_item_staffCompany_addBtn);
        } else { // a recycled row may still hold the listener of an unjoined member
            ivAddBtn.setOnClickListener(null);
        }
        switchAddBtnStatus(helper, item);
    }

    private void switchAddBtnStatus(BaseViewHolder helper, StaffSearchItemBean.DataBean item) {
        // Only 1 shows the added icon; every other value, 0 included, shows the add icon.
        if (item.getIsJoin() == 1) { // 已添加
            helper.setImageResource(R.id.iv_item_staffCompany_addBtn, R.drawable.ic_company_added);
        } else { // 未添加
            helper.setImageResource(R.id.iv_item_staffCompany_addBtn, R.drawable.ic_company_add);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder helper, int position, @NonNull List<Object> payloads) {
        // The item is read from the base adapter's data list by position, so position must lie
        // within that list.
        StaffSearchItemBean.DataBean item = mData.get(position);
        // A non-empty payload list re-runs the full row update; an empty one refreshes only the
        // add icon before the base class binding runs.
        if (payloads.size() > 0) { // 有效载荷
            updateAllItem(helper, item);
        } else {
            switchAddBtnStatus(helper, item);
        }
        super.onBindViewHolder(helper, position, payloads);
    }
}
