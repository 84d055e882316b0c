/*
 * Checks that the manifest's package-removed receiver logs each removal with the package name and
 * its label, or (unknown) when the package manager does not know the package. One package is
 * installed with a label and another is not. Each removal is delivered straight to the receiver.
 */
package com.caltenix.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppsUninstallReceiverTest {

    /**
     * True when any log line that Robolectric has captured so far contains the text.
     */
    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Delivers the system's uninstall broadcast as the system does: to each receiver that the
     * manifest names for it. Robolectric's own sendBroadcast drops the data scheme of manifest
     * filters, so it cannot deliver an intent that carries data.
     */
    private static void broadcastRemoved(Application app, String packageName) throws ReflectiveOperationException {
        Intent intent = new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + packageName));
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        // Exactly one receiver must be declared for this broadcast; otherwise delivery would be
        // ambiguous.
        assertEquals(1, receivers.size());
        // The receiver is built fresh through its no-argument constructor, as the system does for
        // each manifest broadcast, and is then handed the same intent.
        Class<?> named = Class.forName(receivers.get(0).activityInfo.name);
        ((BroadcastReceiver) named.getDeclaredConstructor().newInstance()).onReceive(app, intent);
    }

    @Test
    public void uninstallBroadcastLogsThePackageAndItsLabel() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.notes";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        other.applicationInfo.nonLocalizedLabel = "Notes";
        // Installed so the receiver can find the label Notes. com.example.gone stays unknown so
        // that the fallback label is exercised.
        shadowOf(app.getPackageManager()).installPackage(other);

        broadcastRemoved(app, "com.example.gone");
        broadcastRemoved(app, "com.example.notes");
        assertTrue(logged("Apk uninstall:package:com.example.gone"));
        assertTrue(logged("onReceive: com.example.gone"));
        assertTrue(logged("applicationName: (unknown)"));
        assertTrue(logged("applicationName: Notes"));
    }
}
