/*
 * Decodes an image from the app's assets into a Bitmap and returns null when the asset cannot be
 * opened. Try-with-resources closes the stream on both paths.
 */
package com.valtevex.adsdk.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class AppUtils {
    public static Bitmap getImageFromAssetsFile(Context context, String fileName) {
        try (InputStream is = context.getAssets().open(fileName)) {
            return BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            return null;
        }
    }
}
