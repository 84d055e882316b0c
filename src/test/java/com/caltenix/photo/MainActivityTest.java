/*
 * Exercises the main screen end to end on image files written to Robolectric's external storage.
 * It covers the first scan, rescans, the folder and image grids, selecting, deleting and
 * recovering images, the drawer's entries, exit confirmation and the remove-ads purchase. Results
 * are read from the grids' adapters and from the static MainActivity.arrGroupImagesRecovery list,
 * which holds the last scan's groups.
 */
package com.caltenix.photo;

import static android.os.Looper.getMainLooper;
import static com.caltenix.photo.Screens.image;
import static com.caltenix.photo.Screens.openMain;
import static com.caltenix.photo.Screens.prefs;
import static com.caltenix.photo.Screens.press;
import static com.caltenix.photo.Screens.scanned;
import static com.caltenix.photo.Screens.started;
import static com.caltenix.photo.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.caltenix.photo.activitys.SettingsActivity;
import com.caltenix.photo.activitys.ThemesActivity;
import com.caltenix.photo.models.GroupImageModel;
import com.caltenix.photo.models.ImageRecoveryModel;
import com.caltenix.photo.ultils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static int visibility(MainActivity main, int id) {
        return main.findViewById(id).getVisibility();
    }

    /** The folder cell whose name is the given one. */
    private static int folder(MainActivity main, String name) {
        GridView folders = main.findViewById(R.id.grvGroupImageRecovery);
        // Each cell is built fresh with no view to reuse, so its name comes from this position
        // alone. If no cell has the name, the test fails.
        for (int i = 0; i < folders.getAdapter().getCount(); i++) {
            View cell = folders.getAdapter().getView(i, null, folders);
            if (((TextView) cell.findViewById(R.id.tvNameGroup)).getText().toString().equals(name)) {
                return i;
            }
        }
        throw new AssertionError("no folder " + name);
    }

    private static void openFolder(MainActivity main, String name) {
        GridView folders = main.findViewById(R.id.grvGroupImageRecovery);
        int position = folder(main, name);
        // The position doubles as the item id, matching the adapter's getItemId.
        folders.performItemClick(null, position, position);
    }

    private static void tapImage(MainActivity main, int position) {
        GridView images = main.findViewById(R.id.grvImageRecovery);
        // Clicking a freshly built cell fires the same listener that the grid's own cell would.
        // The 500 ms idle lets work the screen posts with a delay run before the test reads the
        // screen.
        images.getAdapter().getView(position, null, images).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Nothing draws here, so the drawer's slide is stepped as frames would step it. */
    private static void settle(DrawerLayout drawer) {
        for (int frame = 0; frame < 10; frame++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            // computeScroll advances the drawer's slide by the time just run. Ten steps of 100 ms
            // give the slide a full second.
            drawer.computeScroll();
        }
    }

    private static List<String> listed() {
        List<String> paths = new ArrayList<>();
        // Flattens every group of the last scan into one list of paths, in group order.
        for (GroupImageModel group : MainActivity.arrGroupImagesRecovery) {
            for (ImageRecoveryModel image : group.getArrImages()) {
                paths.add(image.getFullPath());
            }
        }
        return paths;
    }

    /** The files that this process holds open, as Linux lists them under /proc/self/fd. */
    private static List<String> openFiles() {
        List<String> paths = new ArrayList<>();
        for (File fd : new File("/proc/self/fd").listFiles()) {
            try {
                // Each entry is a symbolic link whose target is the open file's path.
                paths.add(Files.readSymbolicLink(fd.toPath()).toString());
            } catch (IOException closedMeanwhile) {
                // The listing's own descriptor is closed by now.
            }
        }
        return paths;
    }

    @Test
    public void scanShowsEachImageFolderAndScanNowFindsNewOnes() throws IOException {
        File camera = image("DCIM/Camera/a.jpg");
        File dcim = image("DCIM/b.png");
        MainActivity main = openMain();
        // Before any scan, the splash is gone and the scan request is shown.
        assertEquals(View.GONE, visibility(main, R.id.rltFlash));
        assertEquals(View.VISIBLE, visibility(main, R.id.rltScanRequest));

        tap(main, R.id.tvScanner);
        assertEquals(View.GONE, visibility(main, R.id.rltScanRequest));
        assertEquals(View.VISIBLE, visibility(main, R.id.drawer_layout));
        // Both images are found even though one sits a folder level deeper than the other.
        assertEquals(new HashSet<>(Arrays.asList(camera.getPath(), dcim.getPath())), new HashSet<>(listed()));
        // Acknowledging the note after the first scan sets first to false.
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(prefs().getBoolean("first", true));

        image("Download/c.jpg");
        tap(main, R.id.lnlScanNow);
        GridView folders = main.findViewById(R.id.grvGroupImageRecovery);
        // Download adds one cell to the existing one, so here the two earlier images count as a
        // single folder.
        assertEquals(2, folders.getAdapter().getCount());
        View cell = folders.getAdapter().getView(folder(main, "Download"), null, folders);
        assertEquals("1", ((TextView) cell.findViewById(R.id.tvNumberImages)).getText().toString());
    }

    @Test
    public void scanOfEmptyStorageShowsNoFolder() {
        MainActivity main = openMain();
        tap(main, R.id.tvScanner);
        // A scan that finds nothing leaves the folder grid empty rather than failing.
        assertEquals(0, ((GridView) main.findViewById(R.id.grvGroupImageRecovery)).getAdapter().getCount());
    }

    @Test
    public void scanListsEachImageOnceInDotFoldersAndUnderNomedia() throws IOException {
        // Expected: an image in nested folders, one in a dot folder, one below a folder holding
        // .nomedia, and one with an upper-case extension.
        List<String> expected = Arrays.asList(image("DCIM/Camera/2024/a.jpg").getPath(),
                image("Pictures/.thumbs/b.jpeg").getPath(), image("Hidden/sub/c.png").getPath(),
                image("DCIM/Camera/D.JPG").getPath());
        new File(Environment.getExternalStorageDirectory(), "Hidden/.nomedia").createNewFile();
        // Excluded: a non-image beside c.png, and an image lying directly in the storage root.
        image("Hidden/sub/c.txt");
        image("top.jpg");
        scanned();
        List<String> listed = listed();
        // Both the size and the set match, so no image is listed twice.
        assertEquals(4, listed.size());
        assertEquals(new HashSet<>(expected), new HashSet<>(listed));
    }

    @Test
    public void isImageKnowsAScannedImage() throws IOException {
        assertTrue(FileUtils.isImage(image("DCIM/a.jpg").getPath()));
    }

    @Test
    public void foldersOfTheLastScanStayOpenWhileARescanRuns() throws IOException {
        image("DCIM/a.jpg");
        MainActivity main = scanned();
        tap(main, R.id.lnlScanNow);
        List<Runnable> scans = new ArrayList<>();
        // From here on, scans are queued instead of run, so the scan that the scanner button
        // starts stays pending while the folder is opened.
        ShadowPausedAsyncTask.overrideExecutor(scans::add);
        tap(main, R.id.tvScanner);
        openFolder(main, "DCIM");
        // The pending scan has not replaced the last scan's groups, which still open normally.
        assertEquals(1, ((GridView) main.findViewById(R.id.grvImageRecovery)).getAdapter().getCount());

        // Running the queued scan and then the looper delivers its result. The same single image
        // gives one group, not a duplicate.
        scans.get(0).run();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, MainActivity.arrGroupImagesRecovery.size());
    }

    @Test
    public void tappingImagesSelectsThemAndShowsTheActionPanel() throws IOException {
        image("DCIM/a.jpg");
        image("DCIM/b.jpg");
        MainActivity main = scanned();
        openFolder(main, "DCIM");
        assertEquals(View.VISIBLE, visibility(main, R.id.rltImageRecovery));
        assertEquals("Images", ((TextView) main.findViewById(R.id.tvNameApp)).getText().toString());

        // A tap selects the image, shows its selection mark and shows the delete/restore panel.
        tapImage(main, 0);
        assertTrue(MainActivity.arrGroupImagesRecovery.get(0).getArrImages().get(0).isSelect());
        assertEquals(View.VISIBLE, visibility(main, R.id.lnlDeleteRestore));
        GridView images = main.findViewById(R.id.grvImageRecovery);
        assertEquals(View.VISIBLE, images.getAdapter().getView(0, null, images).findViewById(R.id.imgSelect).getVisibility());
        // Selecting 1 and then deselecting 0 keeps the panel; deselecting 1 as well hides it. The
        // panel therefore tracks whether any image is selected.
        tapImage(main, 1);
        tapImage(main, 0);
        assertEquals(View.VISIBLE, visibility(main, R.id.lnlDeleteRestore));
        tapImage(main, 1);
        assertEquals(View.GONE, visibility(main, R.id.lnlDeleteRestore));

        // With a folder open, the drawer button returns to the folder grid.
        tap(main, R.id.imgDrawer);
        assertEquals(View.VISIBLE, visibility(main, R.id.grvGroupImageRecovery));
        assertEquals(View.GONE, visibility(main, R.id.rltImageRecovery));
    }

    @Test
    public void deleteRemovesTheFilesAndAnEmptiedFolder() throws IOException {
        File a = image("DCIM/a.jpg");
        File b = image("DCIM/b.jpg");
        File kept = image("Pictures/c.jpg");
        MainActivity main = scanned();
        openFolder(main, "DCIM");
        tapImage(main, 0);
        tap(main, R.id.tvDelete);
        // Deleting a leaves only b, which is now at position 0.
        assertEquals(1, ((GridView) main.findViewById(R.id.grvImageRecovery)).getAdapter().getCount());
        tapImage(main, 0);
        tap(main, R.id.tvDelete);
        assertFalse(a.exists());
        assertFalse(b.exists());
        assertTrue(kept.exists());

        tap(main, R.id.imgDrawer);
        GridView folders = main.findViewById(R.id.grvGroupImageRecovery);
        // The emptied DCIM folder leaves the grid, so Pictures moves to position 0.
        assertEquals(1, folders.getAdapter().getCount());
        assertEquals(0, folder(main, "Pictures"));
    }

    @Test
    public void recoverCopiesEachSelectedImageToItsOwnFile() throws IOException {
        image("DCIM/a.jpg");
        image("DCIM/b.jpg");
        image("DCIM/c.jpg");
        MainActivity main = scanned();
        openFolder(main, "DCIM");
        tapImage(main, 0);
        tapImage(main, 2);
        tap(main, R.id.tvRecovery);
        // Two non-empty copies under Photo Recovery show that the selected images were not written
        // over a single file.
        File[] recovered = new File(Environment.getExternalStorageDirectory(), "Photo Recovery").listFiles();
        assertEquals(2, recovered.length);
        for (File copy : recovered) {
            assertTrue(copy.length() > 0);
        }
        // No file under external storage is still open, so the copy streams were closed.
        for (String open : openFiles()) {
            assertFalse(open, open.startsWith(Environment.getExternalStorageDirectory().getPath()));
        }
        // Recovery clears the selection, and the panel hides once the delayed update has run.
        assertFalse(MainActivity.arrGroupImagesRecovery.get(0).getArrImages().get(0).isSelect());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, visibility(main, R.id.lnlDeleteRestore));
    }

    @Test
    public void drawerOpensTheAppsOtherScreensAndBackAsksBeforeExit() throws IOException {
        image("DCIM/a.jpg");
        MainActivity main = scanned();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        tap(main, R.id.imgDrawer);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        tap(main, R.id.lnlClear);
        settle(drawer);
        // isDrawerVisible turns false only once the drawer has slid fully shut.
        assertFalse(drawer.isDrawerVisible(Gravity.START));
        tap(main, R.id.lnlSetting);
        started(main, SettingsActivity.class);
        tap(main, R.id.lnlThemes);
        started(main, ThemesActivity.class);
        tap(main, R.id.lnlShare);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Share hands off the app's store link in EXTRA_TEXT.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.caltenix.photo"));

        // Back opens a confirmation dialog. The negative button keeps the screen open, and the
        // positive button finishes it.
        main.onBackPressed();
        assertEquals("Are you sure want to exit", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void rateOpensTheStorePage() throws IOException {
        MainActivity main = scanned();
        tap(main, R.id.lnlRate);
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertTrue(rate.getDataString().endsWith("details?id=com.caltenix.photo"));
    }

    @Test
    public void removeAdsStaysUnpaidUntilAPurchaseArrives() {
        MainActivity main = scanned();
        tap(main, R.id.inapp);
        // Tapping without a purchase neither hides the button nor sets the value preference to
        // false.
        assertEquals(View.VISIBLE, visibility(main, R.id.inapp));
        assertTrue(main.getSharedPreferences("HayYaNahe", Context.MODE_PRIVATE).getBoolean("value", true));
        // A purchase of the app's product id hides the button and stores false under value.
        main.onProductPurchased("com.caltenix.photo", null);
        assertEquals(View.INVISIBLE, visibility(main, R.id.inapp));
        assertFalse(main.getSharedPreferences("HayYaNahe", Context.MODE_PRIVATE).getBoolean("value", true));
    }
}
