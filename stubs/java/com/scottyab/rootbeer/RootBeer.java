// Stand-in for com.scottyab:rootbeer-lib. The served library runs here, but its file and
// process checks probe the host machine, not the device, and find the host's su: so this
// stand-in keeps only the checks that read the device through the Android API.
package com.scottyab.rootbeer;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Root check: a build signed with test keys, or an installed root manager, means rooted.
 */
public class RootBeer {

    private static final String[] ROOT_MANAGEMENT_PACKAGES = {
            "eu.chainfire.supersu",
            "com.topjohnwu.magisk",
            "com.noshufou.android.su",
            "com.koushikdutta.superuser",
    };

    private final Context context;

    /**
     * @param context any context of the app
     */
    public RootBeer(Context context) {
        this.context = context;
    }

    /**
     * @return whether the device looks rooted
     */
    public boolean isRooted() {
        return (Build.TAGS != null && Build.TAGS.contains("test-keys")) || hasRootManagementApp();
    }

    private boolean hasRootManagementApp() {
        PackageManager packageManager = context.getPackageManager();
        for (String packageName : ROOT_MANAGEMENT_PACKAGES) {
            try {
                packageManager.getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return false;
    }
}
