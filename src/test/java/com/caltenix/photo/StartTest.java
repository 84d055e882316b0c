/*
 * Robolectric tests that start the app from its launcher intent and follow the start screen.
 * Tapping the start image opens the main screen directly, or the code-check screen first when the
 * lock preference is on and a code is saved. Screens helpers start activities, tap views, type
 * keys, count filled dots and return the intent an activity started.
 */
package com.caltenix.photo;

import static com.caltenix.photo.Screens.filledDots;
import static com.caltenix.photo.Screens.prefs;
import static com.caltenix.photo.Screens.start;
import static com.caltenix.photo.Screens.started;
import static com.caltenix.photo.Screens.tap;
import static com.caltenix.photo.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.caltenix.photo.activitys.BeginActivity;
import com.caltenix.photo.activitys.CheckPassBeginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The activity class comes from the package's launch intent rather than being named here, so
     * the instanceof check in the first test also proves that the manifest's launcher is
     * BeginActivity.
     */
    private Activity launch() throws ClassNotFoundException {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.caltenix.photo");
        return start(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
    }

    @Test
    public void launcherShowsStartScreenThatOpensMainScreen() throws Exception {
        Activity begin = launch();
        assertTrue(begin instanceof BeginActivity);
        assertEquals(View.VISIBLE, begin.findViewById(R.id.imgLetStart).getVisibility());
        tap(begin, R.id.imgLetStart);
        started(begin, MainActivity.class);
        assertTrue(begin.isFinishing());
    }

    @Test
    public void startWithLockOnAsksForTheCode() throws Exception {
        // The preferences are written before launch so that the start screen reads the lock state.
        // commit writes them synchronously.
        prefs().edit().putBoolean("enable_lock", true).putString("pass_save", "1234").commit();
        Activity begin = launch();
        tap(begin, R.id.imgLetStart);
        Intent intent = started(begin, CheckPassBeginActivity.class);
        // Unlike the unlocked path, the start screen stays open while the code screen runs.
        assertFalse(begin.isFinishing());

        CheckPassBeginActivity check = start(CheckPassBeginActivity.class, intent);
        assertEquals(View.GONE, check.findViewById(R.id.rltTitle).getVisibility());
        // Delete on an empty entry removes nothing, so typing 12 afterwards leaves exactly two
        // dots.
        type(check, "Delete", "12");
        assertEquals(2, filledDots(check));
        type(check, "Delete");
        assertEquals(1, filledDots(check));
        // With one digit left, three more make four entries. Since 1678 does not match the saved
        // 1234, a toast appears and the entry is cleared to zero dots.
        type(check, "678");
        assertEquals("Wrong. Input again!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, filledDots(check));
        assertFalse(check.isFinishing());
        type(check, "1234");
        started(check, MainActivity.class);
        assertTrue(check.isFinishing());
    }
}
