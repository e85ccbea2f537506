/*
 * Static helpers: one checks for a connected network, one tests whether a package is installed by
 * asking the package manager for its info, and one returns a built-in serif bold-italic typeface.
 */
package com.eldezo.nacherphotoeditor.WildAnimalPhotoActivity.du;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AppUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active, which counts as offline.
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra data; only whether this throws NameNotFoundException
            // matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * No font file ships with the app, so the logo uses a built-in typeface.
     */
    public static Typeface getTypeface(Context context) {
        return Typeface.create(Typeface.SERIF, Typeface.BOLD_ITALIC);
    }
}
