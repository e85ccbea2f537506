/*
 * Both public methods build the same image send intent and start it under REQUEST_SHARE:
 * shareToApp pins it to one package, so starting throws ActivityNotFoundException if that package
 * has no matching activity, while shareImage wraps it in a system chooser that uses title as its
 * prompt.
 */
package com.eldezo.nacherphotoeditor.WildAnimalPhotoActivity.du;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Hands the image on with ACTION_SEND. Both calls start for a result (not 108, the set-as code),
 * so that the screen hides its progress when the other app returns.
 */
public class ShareUtils {

    public static final int REQUEST_SHARE = 107;

    public static void shareToApp(Activity activity, String path, String title, String packageName) {
        Intent intent = sendIntent(path, title);
        intent.setPackage(packageName);
        activity.startActivityForResult(intent, REQUEST_SHARE);
    }

    public static void shareImage(Activity activity, String path, String title) {
        activity.startActivityForResult(Intent.createChooser(sendIntent(path, title), title), REQUEST_SHARE);
    }

    // A null path (no image extra) sends no stream rather than failing.
    private static Intent sendIntent(String path, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        if (path != null) {
            // Uri.fromFile only formats a file Uri; it does not check that the file exists.
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        return intent;
    }
}
