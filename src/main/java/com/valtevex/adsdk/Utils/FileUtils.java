/*
 * Returns the text after the last dot. With no dot, lastIndexOf gives -1, so the whole path comes
 * back.
 */
package com.valtevex.adsdk.Utils;

public class FileUtils {
    public static String getFileType(String path) {
        return path.substring(path.lastIndexOf('.') + 1);
    }
}
