/*
 * Static helpers that split a path at its last separator or last dot, map the extension to a MIME
 * type, and check whether a file decodes as a bitmap.
 */
package com.caltenix.photo.ultils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.webkit.MimeTypeMap;

import java.io.File;

public class FileUtils {

    Context context;

    public FileUtils(Context context) {

        this.context = context;
    }

    /**
     * The result keeps the leading separator, so "/a/b.jpg" gives "/b.jpg". A path with no
     * separator makes lastIndexOf return -1, and substring then throws.
     */
    public static String getFileName(String filePath) {
        return filePath.substring(filePath.lastIndexOf(File.separator));
    }

    public static String getFileParent(String filePath) {
        return filePath.substring(0, filePath.lastIndexOf(File.separator));
    }

    public static boolean isImage(String path) {
        File f = new File(path);
        if (f.exists()) {
            BitmapFactory.Options o = new BitmapFactory.Options();
            // Only the header is read, so no pixels are allocated; a failed decode leaves outWidth
            // and outHeight at -1.
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(f.getPath(), o);
            return o.outWidth != -1 && o.outHeight != -1;
        }

        return false;
    }

    // Return file Type from the file path
    public static String getMimeTypeFromFilePath(String filePath) {
        String extension = getExtensionFromFilePath(filePath);

        String filetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

        if (filetype == null) {
            filetype = "*/*";
        }

        return filetype;
    }

    // Return File extension (from the filepath)
    public static String getExtensionFromFilePath(String filePath) {

        // "a.b.jpg" splits into "a", "b" and "jpg" and returns "jpg"; a path with no dot returns
        // the whole path.
        String[] tmp = filePath.split("\\.");

        return tmp[tmp.length - 1];

    }


}
