/*
 * Wraps Glide calls that load a drawable resource or a URL into an ImageView, either plain,
 * center-cropped, cropped to a circle or with rounded corners. Each method builds one request from
 * Glide.with(context) and ends in into(), so Glide drops any earlier request on the same view.
 */
package com.soldalix.jiacanla.utils.imageloaderutils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.soldalix.jiacanla.utils.UiUtils;

/**
 * Image loading through Glide. Where a placeholder is given, it also stands in for a failed load.
 */
public class ImageLoadUtils {

    public static void loadImage(Context context, int resId, ImageView imageView) {
        // Plain load of a drawable resource id with Glide's default options and no placeholder.
        Glide.with(context).load(resId).into(imageView);
    }

    public static void loadImage(Context context, String url, int placeholder, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    public static void loadImageWithCenterCrop(Context context, String url, ImageView imageView) {
        // Center-crops to the view's bounds; unlike the other URL loaders it sets no placeholder
        // or error drawable.
        Glide.with(context).load(url).apply(RequestOptions.centerCropTransform()).into(imageView);
    }

    public static void loadCircleImageWithUrl(Context context, String url, int placeholder, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * Loads a drawable resource with rounded corners; the radius is in dp.
     */
    public static void loadRoundedImageWithDrawable(Context context, Integer resId, int radius, int placeholder,
            ImageView imageView) {
        // RoundedCorners takes pixels, so the dp radius goes through UiUtils.dip2px first;
        // bitmapTransform applies only that transformation.
        Glide.with(context).load(resId)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(UiUtils.dip2px(radius)))
                        .placeholder(placeholder).error(placeholder))
                .into(imageView);
    }
}
