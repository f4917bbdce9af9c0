/*
 * Shows the sub-items of a home grid entry, each with an optional icon and a name; an icon id of 0
 * means the item has no icon, and the image view is then hidden.
 */
package com.soldalix.jiacanla.view.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalix.jiacanla.R;
import com.soldalix.jiacanla.databean.MainSubItemBean;
import com.soldalix.jiacanla.utils.imageloaderutils.ImageLoadUtils;

import java.util.List;

/**
 * @description 主页 GridView 项的 子项数据 RecyclerView 的 Adapter
 */
public class MainSubItemRVAdapter extends BaseQuickAdapter<MainSubItemBean, BaseViewHolder> {

    public MainSubItemRVAdapter(@Nullable List<MainSubItemBean> data) {
        super(R.layout.item_main_subitem, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainSubItemBean item) {
        ImageView iv = helper.getView(R.id.iv_item_subItem_icon);

        // iv
        if (item.getIconId() != 0) { // 有 Icon
            helper.setVisible(R.id.iv_item_subItem_icon, true);
            ImageLoadUtils.loadImage(mContext, item.getIconId(), iv);
        } else { // 无 Icon
            helper.setVisible(R.id.iv_item_subItem_icon, false);
        }

        // tv
        helper.setText(R.id.tv_item_subItem_name, item.getItemName());
    }
}
