/*
 * Glide module that sizes Glide's caches: an LRU memory cache of one eighth of the maximum heap
 * and a disk cache of 150 * 1024 * 1024 bytes in internal cache storage.
 */
package com.brirorex.app_new.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;

public class GlideConfiguration implements GlideModule {
    /**
     * With a 256 MB heap limit, the memory cache gets 32 MB.
     */
    private int maxMemory = (int)Runtime.getRuntime().maxMemory();
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //设置内存缓存
        builder.setMemoryCache(new LruResourceCache(maxMemory / 8));
        //设置磁盘缓存
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "brirorex", 150 * 1024 * 1024));
    }

    /**
     * No custom components are registered, so Glide's defaults stay in place.
     */
    @Override
    public void registerComponents(Context context, Glide glide) {
    }
}
