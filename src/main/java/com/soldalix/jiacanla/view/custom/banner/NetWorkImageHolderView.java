/*
 * Banner page holder whose data is an image string. updateUI passes that string, the stored
 * context, the ic_main_banner1 drawable and the image view found in initView to
 * ImageLoadUtils.loadImage.
 */
package com.soldalix.jiacanla.view.custom.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.soldalix.jiacanla.R;
import com.soldalix.jiacanla.utils.imageloaderutils.ImageLoadUtils;

public class NetWorkImageHolderView extends Holder<String> {
    private ImageView ivPost;

    /**
     * Kept from the constructor because the loader call needs a context.
     */
    private Context mContext;

    public NetWorkImageHolderView(Context context, View itemView) {
        super(itemView);
        mContext = context;
    }

    @Override
    protected void initView(View itemView) {
        ivPost = itemView.findViewById(R.id.iv_item_banner_content);
    }

    @Override
    public void updateUI(String data) {
        ImageLoadUtils.loadImage(mContext,data, R.drawable.ic_main_banner1,ivPost);
    }
}
