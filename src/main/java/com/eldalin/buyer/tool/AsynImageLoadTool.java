package com.eldalin.buyer.tool;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * 图片加载 (Universal-Image-Loader)
 */
public class AsynImageLoadTool {

    public static void init(Context context) {
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .memoryCacheSizePercentage(13)
                .build());
    }

    /**
     * Options for list and header pictures; isCache keeps them in memory and on disk.
     */
    public static DisplayImageOptions getOPWithCache(boolean isCache, Context context) {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(isCache)
                .cacheOnDisk(isCache)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Options for the full-screen photo pager: the picture is not scaled down as much.
     */
    public static DisplayImageOptions getVPOPWithCache(boolean isCache, Context context) {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(isCache)
                .cacheOnDisk(isCache)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }
}
