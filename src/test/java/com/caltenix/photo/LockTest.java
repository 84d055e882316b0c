/*
 * Tests the code lock across its screens: the rating gate before Locks opens, entering a
 * four-digit code twice to save it, checking the current code before changing or disabling it, and
 * the settings rows that lead there. State lives in the share_pre_restore preferences under
 * enable_lock, pass_save and rate_recovery, which the tests set and read directly.
 */
package com.caltenix.photo;

import static com.caltenix.photo.Screens.filledDots;
import static com.caltenix.photo.Screens.prefs;
import static com.caltenix.photo.Screens.press;
import static com.caltenix.photo.Screens.scanned;
import static com.caltenix.photo.Screens.start;
import static com.caltenix.photo.Screens.started;
import static com.caltenix.photo.Screens.tap;
import static com.caltenix.photo.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltenix.photo.activitys.CheckPassToChangePassActivity;
import com.caltenix.photo.activitys.CheckPassToOffLockActivity;
import com.caltenix.photo.activitys.CheckPassToSaveActivity;
import com.caltenix.photo.activitys.RecycleBinSettingsActivity;
import com.caltenix.photo.activitys.SetPassWordActivity;
import com.caltenix.photo.activitys.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LockTest {

    private static void lockWith(String code) {
        // commit writes synchronously, so activities started next already see the lock.
        prefs().edit().putBoolean("enable_lock", true).putString("pass_save", code).commit();
    }

    @Test
    public void locksAskForARatingFirstAndOpenOnceRated() {
        MainActivity main = scanned();
        tap(main, R.id.lnlLocks);
        // Declining the rating prompt records nothing and opens nothing.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(prefs().getBoolean("rate_recovery", false));
        assertNull(shadowOf(main).getNextStartedActivity());

        tap(main, R.id.lnlLocks);
        // Accepting records the rating and opens the store page. From then on, the Locks row goes
        // straight to setting a code.
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(prefs().getBoolean("rate_recovery", false));
        Intent store = shadowOf(main).getNextStartedActivity();
        assertTrue(store.getDataString().endsWith("details?id=com.caltenix.photo"));
        tap(main, R.id.lnlLocks);
        started(main, SetPassWordActivity.class);
    }

    @Test
    public void setCodeSavesItOnlyWhenEnteredTwiceAlike() {
        SetPassWordActivity set = start(SetPassWordActivity.class, null);
        // Delete removes the 9, which leaves three filled dots for 1, 2 and 3.
        type(set, "9", "Delete", "123");
        assertEquals(3, filledDots(set));
        // The fourth digit completes the code: it is handed to the confirm screen as sendPass, and
        // this screen finishes.
        type(set, "4");
        Intent confirm = started(set, CheckPassToSaveActivity.class);
        assertEquals("1234", confirm.getStringExtra("sendPass"));
        assertTrue(set.isFinishing());
        // The finishing screen still receives keys here, and a fifth digit gets the
        // four-digits-only toast.
        type(set, "5");
        assertEquals(set.getString(R.string.Digit_Only_4), ShadowToast.getTextOfLatestToast());

        CheckPassToSaveActivity save = start(CheckPassToSaveActivity.class, confirm);
        // A mismatch clears the dots and leaves the lock off. Only a matching second entry stores
        // the code and turns the lock on.
        type(save, "1235");
        assertEquals("Wrong! Input again!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, filledDots(save));
        assertFalse(prefs().getBoolean("enable_lock", false));
        type(save, "1234");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs().getBoolean("enable_lock", false));
        assertEquals("1234", prefs().getString("pass_save", ""));
        assertTrue(save.isFinishing());
    }

    @Test
    public void changeCodeAsksForTheCurrentOne() {
        lockWith("1234");
        // Marks the rating as given so the Locks row skips its prompt. With a lock set, the row
        // asks for the current code instead of a new one.
        prefs().edit().putBoolean("rate_recovery", true).commit();
        MainActivity main = scanned();
        tap(main, R.id.lnlLocks);
        CheckPassToChangePassActivity change = start(CheckPassToChangePassActivity.class, started(main, CheckPassToChangePassActivity.class));
        type(change, "4321");
        // A wrong current code clears the dots; the right one moves on to choosing a new code.
        assertEquals("Wrong. Input again!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, filledDots(change));
        type(change, "1234");
        started(change, SetPassWordActivity.class);
        assertTrue(change.isFinishing());
    }

    @Test
    public void settingsShowTheLockAndTurnItOffWithTheCode() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = controller.get();
        TextView status = settings.findViewById(R.id.tvStatusLockScreen);
        ImageView lockSwitch = settings.findViewById(R.id.imgStatusLock);
        assertEquals("Off", status.getText().toString());
        assertEquals(R.drawable.switch_off, shadowOf(lockSwitch.getDrawable()).getCreatedFromResId());
        tap(settings, R.id.lnlLockScreen);
        started(settings, SetPassWordActivity.class);

        lockWith("1234");
        // Pausing and resuming makes the screen read the preferences again, so the status text and
        // switch follow the lock set above.
        controller.pause().resume();
        assertEquals("On", status.getText().toString());
        assertEquals(R.drawable.switch_on, shadowOf(lockSwitch.getDrawable()).getCreatedFromResId());
        tap(settings, R.id.imgStatusLock);
        CheckPassToOffLockActivity off = start(CheckPassToOffLockActivity.class, started(settings, CheckPassToOffLockActivity.class));
        type(off, "1234");
        assertEquals("Disable lock", ShadowToast.getTextOfLatestToast());
        // Disabling stores an empty code rather than removing the key; if the key were gone, the
        // null default would come back.
        assertFalse(prefs().getBoolean("enable_lock", true));
        assertEquals("", prefs().getString("pass_save", null));
        assertTrue(off.isFinishing());

        // The save row opens the recycle bin screen. Its back arrow closes it, and the settings
        // screen's own back arrow closes settings.
        tap(settings, R.id.lnlWantToSave);
        RecycleBinSettingsActivity bin = start(RecycleBinSettingsActivity.class, started(settings, RecycleBinSettingsActivity.class));
        tap(bin, R.id.imgBack);
        assertTrue(bin.isFinishing());
        tap(settings, R.id.imgBack);
        assertTrue(settings.isFinishing());
    }
}
