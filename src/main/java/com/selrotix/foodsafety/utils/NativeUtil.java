package com.selrotix.foodsafety.utils;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image compression before upload.
 */
public class NativeUtil {

    /** Longest side kept after scaling. */
    private static final int MAX_SIDE = 1280;
    /** JPEG quality used for the file. */
    private static final int QUALITY = 60;

    /**
     * Mixed compression: scales the bitmap down so its longer side is at most MAX_SIDE, then writes
     * it as a JPEG at QUALITY over filePath.
     */
    public static void mixCompress(Bitmap bitmap, String filePath) {
        Bitmap scaled = bitmap;
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide > MAX_SIDE) {
            float ratio = (float) MAX_SIDE / longSide;
            scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * ratio), Math.round(bitmap.getHeight() * ratio), true);
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(filePath);
            scaled.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (scaled != bitmap) {
            scaled.recycle();
        }
    }
}
