/*
 * Receives the Bitmap produced once an asynchronous image load finishes.
 */
package com.brirorex.app_new.glide;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap);
}
