/*
 * Helpers shared by the UI tests: they create files and preferences to set up state, start
 * activities, perform taps and dialog presses that each run the main looper afterwards, and read
 * back dots and started intents. openMain and scanned put the main screen into a known state, with
 * permissions granted and background tasks run inline.
 */
package com.caltenix.photo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

/**
 * What the tests do on the screens as a user would, and what they read back.
 */
final class Screens {
    private Screens() {
    }

    static SharedPreferences prefs() {
        // Uses the same preference file the app's activities read, so tests can set or check lock
        // and rating state.
        return RuntimeEnvironment.getApplication().getSharedPreferences("share_pre_restore", Context.MODE_PRIVATE);
    }

    /** Writes a real PNG image at the path under external storage. */
    static File image(String path) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // Creates any missing parent folders. The 4x4 bitmap is compressed to a real PNG, so image
        // decoding and type checks succeed on it.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        // setup runs the activity through create, start and resume, and makes it visible.
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /** The main screen once its splash is over; its scans run on the calling thread. */
    static MainActivity openMain() {
        // The executor override is static, so each openMain call resets it to run tasks inline,
        // undoing any queueing an earlier test installed.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Granted before the activity starts, so the screen's storage permission check passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = start(MainActivity.class, null);
        // Runs two seconds of queued main-looper time before returning.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        return main;
    }

    /** The main screen after a first scan, its note acknowledged. */
    static MainActivity scanned() {
        MainActivity main = openMain();
        tap(main, R.id.tvScanner);
        press(DialogInterface.BUTTON_POSITIVE);
        return main;
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs whatever the click posted, so the test sees its effect.
        shadowOf(getMainLooper()).idle();
    }

    static void press(int button) {
        // Only the most recently shown dialog is pressed; if no dialog has been shown, this
        // throws.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Taps the keypad keys whose text is each of the digits, or "Delete". */
    static void type(Activity activity, String... keys) {
        for (String key : keys) {
            // Delete is a single key; any other string is split into single characters, so 1234
            // taps 1, 2, 3 and 4 in turn.
            for (String digit : key.equals("Delete") ? new String[]{key} : key.split("")) {
                ArrayList<View> found = new ArrayList<>();
                activity.getWindow().getDecorView().findViewsWithText(found, digit, View.FIND_VIEWS_WITH_TEXT);
                // The first view whose text matches is tapped. A key with no matching view throws
                // IndexOutOfBoundsException.
                found.get(0).performClick();
            }
        }
    }

    /** How many code dots are filled. */
    static int filledDots(Activity activity) {
        int filled = 0;
        for (int id : new int[]{R.id.imgPass_01, R.id.imgPass_02, R.id.imgPass_03, R.id.imgPass_04}) {
            ImageView dot = activity.findViewById(id);
            // A dot counts as filled when its drawable was created from the clicked-circle
            // resource.
            if (shadowOf(dot.getDrawable()).getCreatedFromResId() == R.drawable.icon_circle_pass_clicked) {
                filled++;
            }
        }
        return filled;
    }

    /** The activity that the given one started next, which must be of the expected class. */
    static Intent started(Activity activity, Class<?> expected) {
        // Takes the next intent off Robolectric's queue, so repeated calls read successive starts.
        // If nothing was started, the class check throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
