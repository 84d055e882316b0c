package com.caltenix.photo.ultils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.caltenix.photo.MainActivity;
import com.caltenix.photo.R;

/**
 * These int ids are preference values, not the string names in Constant. Each int is a position
 * in listThemeColor and bears the name of the Constant theme there, whose style it selects.
 */
public class UtilsThemes {
    private Context context;
    private SharedPreferences sharedPreferences;
    public static final int theme_38ef7d = 0;
    public static final int theme_ffd200 = 1;
    public static final int theme_ed145b = 2;
    public static final int THEME_PURPLE = 3;
    public static final int THEME_7e85fb = 4;
    public static final int THEME_GRAY = 5;
    public static final int theme_5c49bd = 6;
    public static final int theme_42a5f5 = 7;

    /**
     * Static, so the last value read is shared by every instance.
     */
    private static int sTheme;

    public UtilsThemes(Context context, SharedPreferences sharedPreferences) {
        this.context = context;
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * Finish the activity and restart MainActivity so the selected theme is applied.
     */
    public void changeToTheme(Activity activity, int theme) {
        activity.finish();
        Intent mIntent = new Intent(activity, MainActivity.class);
        mIntent.putExtra("ChangeTheme", true);
        activity.startActivity(mIntent);
    }

    /**
     * Set the theme of the activity from the saved theme selection.
     */
    public void onActivityCreateSetTheme(Activity activity) {
        // With no saved choice, index 4 is used, which selects the theme_7e85fb style.
        sTheme = sharedPreferences.getInt(Constant.THEME_SELECTED,THEME_7e85fb);
        switch (sTheme) {
            // Unknown stored values fall through to the first style.
            default:
            case theme_38ef7d:
                activity.setTheme(R.style.theme_38ef7d);
                break;
            case theme_ffd200:
                activity.setTheme(R.style.theme_ffd200);
                break;
            case theme_ed145b:
                activity.setTheme(R.style.theme_ed145b);
                break;
            case THEME_PURPLE:
                activity.setTheme(R.style.theme_Purple);
                break;
            case THEME_7e85fb:
                activity.setTheme(R.style.theme_7e85fb);
                break;
            case THEME_GRAY:
                activity.setTheme(R.style.theme_gray);
                break;
            case theme_5c49bd:
                activity.setTheme(R.style.theme_5c49bd);
                break;
            case theme_42a5f5:
                activity.setTheme(R.style.theme_42a5f5);
                break;
            // Indices 8 to 11 have no named constant here, but they still match listThemeColor
            // positions.
            case 8:
                activity.setTheme(R.style.theme_yellow);
                break;
            case 9:
                activity.setTheme(R.style.theme_black);
                break;
            case 10:
                activity.setTheme(R.style.theme_green);
                break;
            case 11:
                activity.setTheme(R.style.THEME_FF6F00);
                break;
        }
    }

}
