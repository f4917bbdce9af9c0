/*
 * Binds a list of Integer items to banner pages inflated from item_banner_content, handing each
 * item to ImageLoadUtils to fill the page's single ImageView.
 */
package com.soldalix.jiacanla.view.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalix.jiacanla.R;
import com.soldalix.jiacanla.utils.imageloaderutils.ImageLoadUtils;

import java.util.List;

/**
 * @description 主页 Banner 的 ViewPager 的 Adapter
 */
public class BannerVPAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public BannerVPAdapter(@Nullable List<Integer> data) {
        super(R.layout.item_banner_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        ImageView iv = helper.getView(R.id.iv_item_banner_content);
        // The Integer item itself is the image source; ImageLoadUtils also receives 10 and the
        // drawable ic_main_banner1, and how it uses them is decided inside that utility.
        ImageLoadUtils.loadRoundedImageWithDrawable(mContext, item, 10, R.drawable.ic_main_banner1, iv);
    }

}
