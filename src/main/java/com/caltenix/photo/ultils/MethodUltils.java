/*
 * A helper built around one Context that wraps SharedPreferences reads and writes, launches share
 * and Play Store rating intents, builds the theme color list, and copies, deletes and sizes files.
 * The recovery method picks a free name in the Photo Recovery folder, copies the file there
 * through copyDirectory, and then asks the media scanner to index it. Deletion either broadcasts a
 * local "Deleted Paths" intent or deletes a file and tells MainActivity to drop its item.
 */
package com.caltenix.photo.ultils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.caltenix.photo.MainActivity;
import com.caltenix.photo.R;
import com.caltenix.photo.models.ThemeModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;

import static com.caltenix.photo.ultils.Constant.*;

public class MethodUltils {

    private Context mContext;
    /**
     * Each save replaces this with a new editor, so it holds only the last one used.
     */
    SharedPreferences.Editor editor;

    public MethodUltils(Context mContext) {
        this.mContext = mContext;
    }

    public void saveString(String key, String value, SharedPreferences sharedPreferences) {
        editor = sharedPreferences.edit();
        editor.putString(key, value);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following getString sees the new value right away.
        editor.apply();
    }

    public String getString(String key, String defValue, SharedPreferences sharedPreferences) {
        return sharedPreferences.getString(key, defValue);

    }

    public void saveBoolean(String key, Boolean value, SharedPreferences sharedPreferences) {
        editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();

    }

    public boolean getBoolean(String key, Boolean defValue, SharedPreferences sharedPreferences) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    public void saveInt(String key, int value, SharedPreferences sharedPreferences) {
        editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public int getInt(String key, int out, SharedPreferences sharedPreferences) {
        return sharedPreferences.getInt(key, out);
    }

    /**
     * Every object goes under the single APP_MODELS_OBJECT key, so saving any object overwrites
     * the one before.
     */
    public void saveObject(SharedPreferences sharedPreferences, Object object) {
        editor = sharedPreferences.edit();
        editor.putString(APP_MODELS_OBJECT, new Gson().toJson(object));
        editor.apply();
    }

    public void shareAppWithIntent(Context context) {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_TEXT, "Try this application, and you will love it \n http://play.google.com/store/apps/details?id=" + context.getPackageName());
        i.setType("text/plain");
        context.startActivity(i);
    }

    public void requestRate(Activity activity) {
        final String appPackageName = activity.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
        // Setting the package sends the link to the Play Store app instead of a browser; the
        // calling activity is finished afterwards.
        intent.setPackage("com.android.vending");
        activity.startActivity(intent);
        activity.finish();
    }


    /**
     * Order matters because UtilsThemes treats its saved int as a position in this list. Index 3
     * is THEME_PURPLE and maps to the purple style, so inserting or reordering entries changes
     * which theme a saved value picks.
     */
    public ArrayList<ThemeModel> listThemeColor(Context mContext) {
        ArrayList<ThemeModel> colorArrayList = new ArrayList<>();
        colorArrayList.add(new ThemeModel(theme_38ef7d, ContextCompat.getColor(mContext, R.color.color_38ef7d)));
        colorArrayList.add(new ThemeModel(theme_ffd200, ContextCompat.getColor(mContext, R.color.color_ffd200)));
        colorArrayList.add(new ThemeModel(theme_ed145b, ContextCompat.getColor(mContext, R.color.color_ed145b)));
        colorArrayList.add(new ThemeModel(THEME_PURPLE, ContextCompat.getColor(mContext, R.color.color_713eaf)));
        colorArrayList.add(new ThemeModel(THEME_7e85fb, ContextCompat.getColor(mContext, R.color.color_color_7e85fb)));
        colorArrayList.add(new ThemeModel(THEME_GRAY, ContextCompat.getColor(mContext, R.color.color_607D8B)));
        colorArrayList.add(new ThemeModel(theme_5c49bd, ContextCompat.getColor(mContext, R.color.color_5e35b1)));
        colorArrayList.add(new ThemeModel(theme_42a5f5, ContextCompat.getColor(mContext, R.color.color_42A5F5)));
        colorArrayList.add(new ThemeModel(THEME_YELLOW, ContextCompat.getColor(mContext, R.color.color_F57C00)));
        colorArrayList.add(new ThemeModel(THEME_BLACK, ContextCompat.getColor(mContext, R.color.color_1b1b1b)));
        colorArrayList.add(new ThemeModel(THEME_GREEN, ContextCompat.getColor(mContext, R.color.color_388e3c)));
        colorArrayList.add(new ThemeModel(THEME_FF6F00, ContextCompat.getColor(mContext, R.color.color_FF6F00)));
        return colorArrayList;
    }

    /**
     * Recursively mirrors srcDir into destDir. A directory is created and each child is copied
     * under the same name, while a single file is copied byte for byte and shows its own toast.
     */
    public void copyDirectory(Context context, File srcDir, File destDir) {

        if (srcDir.isDirectory()) {
            if (!destDir.exists()) {
                // If the target directory cannot be made, this branch stops with an error toast
                // and none of its children are copied.
                if (!destDir.mkdirs()) {
                    Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            String[] children = srcDir.list();
            for (int i = 0; i < children.length; i++) {
                copyDirectory(context, new File(srcDir, children[i]),
                        new File(destDir, children[i]));
            }
        } else {
            try {
                File parent = destDir.getParentFile();
                // When the parent is missing and cannot be created, the file is skipped with no
                // copy and no toast.
                if (parent == null || parent.exists() || parent.mkdirs()) {
                    // Both streams are closed when the copy ends or fails.
                    try (InputStream in = new FileInputStream(srcDir);
                         OutputStream out = new FileOutputStream(destDir)) {

                        byte[] buf = new byte[1024];
                        int len;
                        // read returns -1 at end of file, which ends the loop; each pass writes
                        // only the len bytes just read.
                        while ((len = in.read(buf)) > 0) {
                            out.write(buf, 0, len);
                        }
                    }

                    // Shown only once the copy is made, with where it is.
                    Toast.makeText(context, "Recovered file can be found in gallery and also in this folder here:\n" + destDir, Toast.LENGTH_LONG).show();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
                Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
            }
        }


    }

    // Broadcasts that images were deleted
    public void  deleteImage (){
        // Only receivers registered through LocalBroadcastManager for the "Deleted Paths" action
        // get this intent, and it carries no data.
        Intent intent = new Intent("Deleted Paths");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }
    public void deleteImage(int position, File mCurrentFile, MainActivity context) {
        // A file that is already gone returns at once, with no toast and no call back into the
        // activity.
        if (!mCurrentFile.exists())
            return;

        if (mCurrentFile.delete()) {
            // The scan covers the storage root rather than the deleted file, and its listener does
            // nothing. The activity drops the item at position right away, without waiting for the
            // scan to finish.
            MediaScannerConnection.scanFile(mContext, new String[]{Environment.getExternalStorageDirectory().toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {

                }
            });
            context.deleteImage(position);
        } else {
            Toast.makeText(mContext, "file not Deleted", Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Indexes a new file in two ways: a MediaScannerConnection scan of the storage root, and an
     * ACTION_MEDIA_SCANNER_SCAN_FILE broadcast for the file's own URI.
     */
    private void refreshGallery(Context context, File mCurrentFile) {
        MediaScannerConnection.scanFile(mContext, new String[]{Environment.getExternalStorageDirectory().toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {

            }
        });
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(mCurrentFile));
        context.sendBroadcast(intent);
    }

    public void recovery(String filePath) {

        // Named by current epoch millis plus ".jpg", whatever the source type.
        String name = Calendar.getInstance().getTime().getTime() + ".jpg";
        // Files go to a "Photo Recovery" folder at the root of external storage, which is created
        // on first use.
        File extFile = Environment.getExternalStorageDirectory();
        File imagesDir = new File(extFile + "/Photo Recovery");
        if (!imagesDir.exists()) {
            imagesDir.mkdirs();
        }
        File image = new File(imagesDir, name);
        // A name already taken, as by another image recovered in the same millisecond, gets a
        // counter, so each recovered image has its own file.
        for (int i = 1; image.exists(); i++) {
            // If "123.jpg" is taken, this tries "123_1.jpg", then "123_2.jpg", and so on until it
            // finds a free name.
            image = new File(imagesDir, name.replace(".jpg", "_" + i + ".jpg"));
        }
        copyDirectory(mContext, new File(filePath), image);
        // This runs after the copy, so the scanner finds the new file already in place.
        refreshGallery(mContext, image);
    }

    /**
     * Scales a byte count to the largest unit it reaches, keeping one decimal up to 100 of that
     * unit and none above it. For example, 1536 gives "1.5 KB" and 153600 gives "150 KB". An
     * Integer can hold only up to about 2.0 GB, and a null argument throws on unboxing.
     * String.format uses the default locale, so the decimal mark may be a comma.
     */
    public static String convertStorage(Integer size) {

        if (size >= 1073741824L) {
            return String.format("%.1f GB", size / 1073741824f);
        } else {
            if (size >= 1048576L) {
                return String.format(size / 1048576f > 100 ? "%.0f MB" : "%.1f MB", size / 1048576f);
            } else if (size >= 1024L) {
                return String.format(size / 1024f > 100 ? "%.0f KB" : "%.1f KB", size / 1024f);
            } else {
                return String.format("%d B", size);
            }
        }

    }

}
