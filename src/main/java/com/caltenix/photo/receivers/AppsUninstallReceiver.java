/*
 * Handles a package broadcast by reading the package name from the intent's data URI and looking
 * up its label through the PackageManager. It logs the package, a formatted time and the label.
 */
package com.caltenix.photo.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.caltenix.photo.ultils.Constant;
import com.caltenix.photo.ultils.MethodUltils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class AppsUninstallReceiver extends BroadcastReceiver {
    private MethodUltils methodUltils;
    private SharedPreferences sharedPreferences;
    @Override
    public void onReceive(Context context, Intent intent) {
        methodUltils = new MethodUltils(context);
        sharedPreferences = context.getSharedPreferences(Constant.PRE_RESTORE, Context.MODE_PRIVATE);
        String timestamp = new SimpleDateFormat("dd/MM/yy, HH:mm", Locale.US).format(Calendar.getInstance().getTime());
        Log.i("DATA", "Apk uninstall:" + intent.getData());
        // The data URI has the form "package:<name>", so its scheme-specific part is the bare
        // name; "package:com.example.app" yields "com.example.app".
        String packageName = intent.getData().getEncodedSchemeSpecificPart();
        Log.d("thunt", "onReceive: " + packageName);
        Log.d("thunt", "date: " + timestamp);
        String applicationName;
        final PackageManager packageManager = context.getApplicationContext().getPackageManager();
        ApplicationInfo applicationInfo;
        // The lookup throws NameNotFoundException when the package is no longer installed, which
        // is likely once it has been removed. The catch turns that into a null info, so the label
        // falls back to "(unknown)".
        try {
            applicationInfo = packageManager.getApplicationInfo(packageName, 0);
        } catch (final PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }

        applicationName = (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "(unknown)");
        Log.d("thunt", "applicationName: " + applicationName);
    }
}
