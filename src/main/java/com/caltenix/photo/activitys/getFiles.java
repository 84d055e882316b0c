/*
 * Builds the list of storage roots for the scan: the primary external storage first, then the root
 * of each other mounted volume, derived from the app folders the platform reports.
 */
package com.caltenix.photo.activitys;

import android.content.Context;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the storage roots that the scan walks.
 */
public class getFiles {

    /**
     * The external storage directory first, then the root of each further volume (such as an SD
     * card) that the device reports through its app-specific folders.
     */
    public static ArrayList<String> loadfiles(Context context) {
        ArrayList<String> roots = new ArrayList<>();
        roots.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        File[] appDirs = ContextCompat.getExternalFilesDirs(context, null);
        // Index 0 is the primary volume's folder, which is already added above, so the loop starts
        // at 1. Null entries are volumes that are not available right now.
        for (int i = 1; i < appDirs.length; i++) {
            if (appDirs[i] != null) {
                String path = appDirs[i].getAbsolutePath();
                // Cutting the path at /Android/data gives the volume root, e.g.
                // /storage/sdcard1/Android/data/com.caltenix.photo/files becomes /storage/sdcard1.
                roots.add(path.substring(0, path.indexOf("/Android/data")));
            }
        }
        return roots;
    }
}
