package com.zallalio.android.util;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

/**
 * Configures the process-wide ImageLoader singleton; every caller gets the same instance.
 */
public final class ImageLoaderFactory {

    /**
     * Initializes the shared ImageLoader on first use and returns it.
     */
    public static ImageLoader initImageLoader(Context context) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        // Configuration happens only on the first call; later contexts and settings are ignored.
        if (!imageLoader.isInited()) {
            // The disk cache lives under the app's own "uimage" cache directory and has no size
            // limit.
            File cacheDir = StorageUtils.getOwnCacheDirectory(context, "uimage");
            // The memory cache is capped at 2 * 1024 * 1024 bytes (2 MB). LIFO loads the most
            // recently requested image first, and only one size of each image is kept in memory.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                    .denyCacheImageMultipleSizesInMemory()
                    .memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024)) // You can pass your own memory cache implementation
                    .memoryCacheSize(2 * 1024 * 1024)
                    .diskCache(new UnlimitedDiscCache(cacheDir)) // You can pass your own disk cache implementation
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                    .imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000)) // connectTimeout (5 s), readTimeout (30 s)
                    .writeDebugLogs()
                    .build();
            ImageLoader.getInstance().init(config);
        }
        return ImageLoader.getInstance();
    }

    /**
     * Display options that show the given default picture while loading, for an empty URI and on
     * failure.
     */
    public static DisplayImageOptions createOptions(int defaultResId) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultResId)
                .showImageForEmptyUri(defaultResId)
                .showImageOnFail(defaultResId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }
}
