/*
 * Banner page holder whose data is a drawable resource ID. initView finds the
 * iv_item_banner_content image view once, and updateUI sets each page's resource on it.
 */
package com.soldalix.jiacanla.view.custom.banner;

import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.soldalix.jiacanla.R;

public class LocalImageHolderView extends Holder<Integer> {

    private ImageView imageView;

    public LocalImageHolderView(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        imageView = itemView.findViewById(R.id.iv_item_banner_content);
    }

    @Override
    public void updateUI(Integer data) {
        imageView.setImageResource(data);
    }
}
