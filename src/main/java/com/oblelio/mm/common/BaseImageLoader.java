/*
 * Shows network and local images in ImageViews through Universal Image Loader. init fetches and
 * configures the loader lazily on the first display call with a non-empty uri, so pause and resume
 * do nothing before an image has been requested. Local paths use the same loader after a file
 * scheme prefix is added. clearMemoryCache empties the loader's memory cache and then requests
 * garbage collection.
 */
package com.oblelio.mm.common;

import android.content.Context;
import android.widget.ImageView;

import com.oblelio.mm.common.utility.TextUtility;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

/**
 * 图片加载引擎
 */
public class BaseImageLoader {
    private ImageLoader sImageLoader;

    private Context mContext;

    public BaseImageLoader(Context context) {
        mContext = context;
    }

    /**
     * Configures the library singleton with three loader threads, FIFO task order, one cached size
     * per image and a usage-frequency-limited memory cache of 2 * 1024 * 1024 bytes (2 MB).
     * Because the singleton is shared, a second BaseImageLoader reaches the same library object,
     * and the library keeps the configuration from its first init.
     */
    private void init() {
        sImageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(mContext)
                .threadPoolSize(3)
                .threadPriority(5)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
                .memoryCacheSizePercentage(13)
                .imageDownloader(new BaseImageDownloader(mContext))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .writeDebugLogs()
                .build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * 显示网络图片
     *
     * @param container
     * @param uri
     */
    public void displayUrlImage(ImageView container, String uri) {
        // When TextUtility reports the uri empty, nothing is requested and the ImageView keeps
        // whatever it showed.
        if (!TextUtility.isStringEmpty(uri)) {
            if (sImageLoader == null) {
                init();
            }
            sImageLoader.displayImage(uri, container);
        }
    }

    /**
     * 显示网络Bitmap
     *
     * @param container
     * @param uri
     */
    public void displayUrlImage(ImageView container, String uri, DisplayImageOptions options) {
        if (!TextUtility.isStringEmpty(uri)) {
            if (sImageLoader == null) {
                init();
            }

            sImageLoader.displayImage(uri, container, options);
        }
    }

    /**
     * 显示本地图片
     *
     * @param container
     * @param uri
     */

    public void displayLocalImage(ImageView container, String uri) {
        if (!TextUtility.isStringEmpty(uri)) {
            if (sImageLoader == null) {
                init();
            }
            sImageLoader.displayImage("file://" + uri, container);
        }
    }

    /**
     * 显示本地图片
     *
     * @param container
     * @param uri
     */

    public void displayLocalImage(ImageView container, String uri, DisplayImageOptions options) {
        if (!TextUtility.isStringEmpty(uri)) {
            if (sImageLoader == null) {
                init();
            }
            sImageLoader.displayImage("file://" + uri, container, options);
        }
    }

    public void clearMemoryCache() {
        if (sImageLoader != null) {
            sImageLoader.clearMemoryCache();
        }
        System.gc();
    }

    public void pause() {
        // sImageLoader is only assigned inside init, and isInited reports whether the library
        // singleton holds a configuration; both must hold before pausing.
        if (sImageLoader != null && sImageLoader.isInited()) {
            sImageLoader.pause();
        }
    }

    public void resume() {
        if (sImageLoader != null && sImageLoader.isInited()) {
            sImageLoader.resume();
        }
    }

}
