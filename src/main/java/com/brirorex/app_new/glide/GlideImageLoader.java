/*
 * Static helpers that start Glide loads into an ImageView or pass the result to a BitmapCallback,
 * each showing the launcher icon as a placeholder. A further helper empties Glide's memory and
 * disk caches.
 */
package com.brirorex.app_new.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.brirorex.app_new.R;
import com.brirorex.app_new.app.MyApplication;

public class GlideImageLoader {
    public static void loadResourceImage(Context context, ImageView imageView, int resId)
    {
        // The request is bound to the application context, so it is not tied to an activity's
        // lifecycle. SOURCE caches only the original data on disk.
        Glide.with(context.getApplicationContext()).load(resId).dontAnimate().centerCrop().placeholder(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }

    public static void loadImageOriginalSize( ImageView imageView, String url)
    {
        // SIZE_ORIGINAL decodes at the image's full resolution rather than the view's size. ALL
        // caches both the source and the resized result.
        Glide.with(imageView.getContext()).load(url).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).placeholder(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    public static void loadImage( ImageView imageView, String url)
    {
        Glide.with(imageView.getContext()).load(url).placeholder(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    public static void loadBitmap( ImageView imageView, String url, final BitmapCallback callback)
    {
        // The view only supplies the context. The SimpleTarget receives the drawable, and nothing
        // is set into imageView.
        Glide.with(imageView.getContext()).load(url).placeholder(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.ALL).into((new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                // The drawable is converted by DrawableUtils.toBitmap before being handed to the
                // callback.
                callback.onBitmapReady(DrawableUtils.toBitmap(resource));
            }
        }));
    }

    public static void clearCache(){
        // Glide requires clearMemory on the main thread and clearDiskCache off it, so call this
        // from the main thread. The disk clear finishes after this method returns.
        Glide glide = Glide.get(MyApplication.getInstance());
        glide.clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                glide.clearDiskCache();
            }
        }).start();

    }
}
