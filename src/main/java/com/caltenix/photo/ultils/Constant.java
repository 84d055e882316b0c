/*
 * String keys and names shared across the app. PRE_RESTORE names the preferences file the
 * uninstall receiver opens, and the other keys name entries inside preferences. The theme strings
 * are the names that MethodUltils.listThemeColor pairs with colors.
 */
package com.caltenix.photo.ultils;

public class Constant {
    public static final String PRE_RESTORE = "share_pre_restore";
    /**
     * Key under which MethodUltils.saveObject stores its Gson JSON, so each save replaces the
     * object saved before it.
     */
    public static final String APP_MODELS_OBJECT = "app_models_object";
    public static final String THE_FIRST = "first";
    public static final String PASS_SAVE = "pass_save";
    public static final String ASSETS_FILE = "file:///android_asset/";
    public static final String RATE_APP = "rate_recovery";
    public static final String PHOTO_RECOVERY = "Photo Recovery";

    /*theme color*/
    public static final String THEME_DEFAULT = "theme_default";
    public static final String theme_38ef7d = "theme_38ef7d";
    public static final String theme_ffd200 = "theme_ffd200";
    public static final String theme_ed145b = "theme_ed145b";
    public static final String THEME_PURPLE = "theme_purple";
    public static final String THEME_7e85fb= "theme_7e85fb";
    public static final String THEME_GRAY= "theme_gray";
    public static final String theme_5c49bd = "theme_5c49bd";
    public static final String theme_42a5f5 = "theme_42a5f5";
    public static final String THEME_YELLOW = "theme_yellow";
    public static final String THEME_BLACK = "theme_black";
    public static final String THEME_GREEN = "theme_green";
    public static final String THEME_FF6F00 = "theme_FF6F00";
    /**
     * Key for the selected theme, which UtilsThemes reads as an int position rather than as one of
     * the names here.
     */
    public static final String THEME_SELECTED = "theme_selected";

    public static final String ENABLE_LOCK = "enable_lock";
}
