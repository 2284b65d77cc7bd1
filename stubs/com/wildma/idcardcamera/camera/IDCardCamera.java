/*
 * Stand-in for wildma's IDCardCamera, the ID card camera screen (a device), which no registry
 * serves: openCamera "takes" the picture by writing a small generated image into the app's files
 * dir, then hands its path back to the fragment's onActivityResult(type, RESULT_CODE, data) as the
 * camera screen would.
 */
package com.wildma.idcardcamera.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class IDCardCamera {

    public static final int TYPE_IDCARD_FRONT = 1;
    public static final int TYPE_IDCARD_BACK = 2;
    public static final int RESULT_CODE = 0x11;
    public static final String IMAGE_PATH = "image_path";

    private final Fragment fragment;

    private IDCardCamera(Fragment fragment) {
        this.fragment = fragment;
    }

    public static IDCardCamera create(Fragment fragment) {
        return new IDCardCamera(fragment);
    }

    public void openCamera(final int type) {
        String path = null;
        File file = new File(fragment.requireContext().getFilesDir(), "idcard_" + type + ".png");
        Bitmap bitmap = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(type == TYPE_IDCARD_FRONT ? 0xFF9EC5E8 : 0xFFE8C99E);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                path = file.getAbsolutePath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        final Intent data = new Intent().putExtra(IMAGE_PATH, path);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                fragment.onActivityResult(type, RESULT_CODE, data);
            }
        });
    }

    public static String getImagePath(Intent data) {
        return data.getStringExtra(IMAGE_PATH);
    }
}
