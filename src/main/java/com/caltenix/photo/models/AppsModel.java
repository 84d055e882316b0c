/*
 * A plain, mutable holder for one app entry: a display name, a deletion date kept as text, a
 * package name and an int icon value. The constructor sets all four fields, and each field has its
 * own getter and setter with no checks.
 */
package com.caltenix.photo.models;

public class AppsModel {
    private String nameApps;
    private String dateDelete;
    private String packageName;
    private int iconApp;

    public AppsModel(String nameApps, String dateDelete, String packageName, int iconApp) {
        this.nameApps = nameApps;
        this.dateDelete = dateDelete;
        this.packageName = packageName;
        this.iconApp = iconApp;
    }

    public String getNameApps() {
        return nameApps;
    }

    public void setNameApps(String nameApps) {
        this.nameApps = nameApps;
    }

    public String getDateDelete() {
        return dateDelete;
    }

    public void setDateDelete(String dateDelete) {
        this.dateDelete = dateDelete;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getIconApp() {
        return iconApp;
    }

    public void setIconApp(int iconApp) {
        this.iconApp = iconApp;
    }
}
