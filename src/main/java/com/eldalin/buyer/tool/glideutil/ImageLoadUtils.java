/*
 * Loads an image URL into an ImageView with Glide. The URL is used either as it is or cropped to a
 * circle, with placeholder and error drawables. Each request is tied to the lifecycle of the
 * context that is passed in.
 */
package com.eldalin.buyer.tool.glideutil;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载 (Glide)
 */
public class ImageLoadUtils {

    public static void loadImageView(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * A round picture with its placeholder and error pictures.
     */
    public static void loadImageViewCircle(Context context, String url, ImageView imageView,
                                           int placeholder, int error, int width, int height) {
        // The placeholder shows while the image loads and the error drawable replaces it if the
        // load fails; both are cropped like the image.
        RequestOptions options = RequestOptions.circleCropTransform()
                .placeholder(placeholder)
                .error(error);
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
