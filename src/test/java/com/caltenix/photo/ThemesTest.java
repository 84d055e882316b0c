/*
 * Robolectric tests of theme choice. One test goes from the themes grid, through saving the chosen
 * position, to a restarted main screen drawn in that theme's colour. The other checks that every
 * position listThemeColor returns sets a style whose colorPrimary equals that entry's colour.
 */
package com.caltenix.photo;

import static com.caltenix.photo.Screens.image;
import static com.caltenix.photo.Screens.prefs;
import static com.caltenix.photo.Screens.scanned;
import static com.caltenix.photo.Screens.start;
import static com.caltenix.photo.Screens.started;
import static com.caltenix.photo.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.GridView;

import com.caltenix.photo.activitys.RecycleBinSettingsActivity;
import com.caltenix.photo.activitys.ThemesActivity;
import com.caltenix.photo.models.ThemeModel;
import com.caltenix.photo.ultils.MethodUltils;
import com.caltenix.photo.ultils.UtilsThemes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ThemesTest {

    /**
     * Builds a fresh row view from the adapter and reports whether its selected mark is visible,
     * which tests the adapter's state rather than any view already on screen.
     */
    private static boolean marked(GridView grid, int position) {
        return grid.getAdapter().getView(position, null, grid).findViewById(R.id.imgThemeSelected).getVisibility() == View.VISIBLE;
    }

    @Test
    public void choosingAThemeRestartsTheMainScreenInItsColour() throws IOException {
        image("DCIM/a.jpg");
        MainActivity main = scanned();
        tap(main, R.id.lnlThemes);
        ThemesActivity themes = start(ThemesActivity.class, started(main, ThemesActivity.class));
        GridView grid = themes.findViewById(R.id.grvThemes);
        // No theme_selected value is saved yet, so position 4 is the one marked by default.
        assertEquals(12, grid.getAdapter().getCount());
        assertTrue(marked(grid, 4));

        // Clicks position 2 with id 2 and a null view, which is enough to reach the grid's item
        // listener.
        grid.performItemClick(null, 2, 2);
        assertTrue(marked(grid, 2));
        assertEquals(R.id.toast_layout_root, ShadowToast.getLatestToast().getView().getId());
        // The default passed is 4, the old selection, so the test fails if the click saved
        // nothing.
        assertEquals(2, prefs().getInt("theme_selected", 4));
        Intent restart = started(themes, MainActivity.class);
        assertTrue(themes.isFinishing());

        MainActivity restarted = start(MainActivity.class, restart);
        assertEquals(View.VISIBLE, restarted.findViewById(R.id.drawer_layout).getVisibility());
        // The single image created at the start of the test gives exactly one group on the main
        // screen.
        assertEquals(1, ((GridView) restarted.findViewById(R.id.grvGroupImageRecovery)).getAdapter().getCount());
        ColorDrawable header = (ColorDrawable) restarted.findViewById(R.id.lnlHeader).getBackground();
        assertEquals(restarted.getColor(R.color.color_ed145b), header.getColor());
    }

    @Test
    public void everySavedPositionSetsTheStyleOfItsColour() {
        // Any activity is enough here, because it only supplies a context and a theme to restyle.
        RecycleBinSettingsActivity activity = start(RecycleBinSettingsActivity.class, null);
        ArrayList<ThemeModel> colors = new MethodUltils(activity).listThemeColor(activity);
        TypedValue value = new TypedValue();
        for (int position = 0; position < colors.size(); position++) {
            prefs().edit().putInt("theme_selected", position).commit();
            new UtilsThemes(activity, prefs()).onActivityCreateSetTheme(activity);
            // resolveRefs is true, so value.data holds the final colour int rather than a resource
            // reference.
            activity.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
            assertEquals("position " + position, colors.get(position).getColor(), value.data);
        }
    }
}
