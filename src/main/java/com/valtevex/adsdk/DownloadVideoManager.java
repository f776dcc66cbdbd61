/*
 * Maps a remote URL to a file in the app's internal files directory, named after the URL's last
 * path segment. It can then say whether that file exists, give its path or build a thumbnail from
 * it. instance creates a new object on every call; the only state is the context.
 */
package com.valtevex.adsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class DownloadVideoManager {
    private Context context;

    private DownloadVideoManager(Context context) {
        this.context = context;
    }

    public static DownloadVideoManager instance(Context context) {
        return new DownloadVideoManager(context);
    }

    public String getVideoPathByUrl(String url) {
        // Different URLs that end in the same segment share one file. Example: ".../v1.mp4" maps
        // to filesDir/v1.mp4.
        return new File(context.getFilesDir(), Uri.parse(url).getLastPathSegment()).getPath();
    }

    public boolean isExist(String url) {
        return url != null && new File(getVideoPathByUrl(url)).exists();
    }

    public Bitmap getBitmap(String url) {
        // Builds a mini-size video thumbnail from the local file; ThumbnailUtils returns null when
        // the file cannot be decoded.
        return ThumbnailUtils.createVideoThumbnail(getVideoPathByUrl(url), MediaStore.Images.Thumbnails.MINI_KIND);
    }
}
