/*
 * Robolectric tests of ShareActivity: each opens the screen with a real temporary PNG passed as
 * image_uri, waits for the loader to deliver the preview, then clicks one action and checks the
 * started intent, the progress dialog, the latest toast or the result. Robolectric resets
 * installed packages per test, so an app counts as installed only when that test registers it, and
 * a custom shadow makes the media scanner answer with a fixed content Uri.
 */
package com.eldezo.nacherphotoeditor.WildAnimalPhotoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eldezo.nacherphotoeditor.R;
import com.eldezo.nacherphotoeditor.WildAnimalPhotoActivity.dg.AdHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    /**
     * The content Uri the fake scanner hands back; the set-as test expects exactly this as the
     * attach intent's data.
     */
    private static final Uri SCANNED = Uri.parse("content://media/external/images/media/7");

    /** Android's scanner as a device runs it: it calls back with the scanned file's Uri. */
    @Implements(MediaScannerConnection.class)
    public static class CallingBackScanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            // Answers synchronously with the first path only, so whatever the scan callback starts
            // is already recorded when performClick returns.
            callback.onScanCompleted(paths[0], SCANNED);
        }
    }

    private final String image = TestSupport.IMAGE;

    /**
     * setup() runs create through resume; the wait then lets the loader deliver the image before
     * any assertion.
     */
    private ShareActivity open(String path) throws Exception {
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class,
                new Intent().putExtra("image_uri", path)).setup().get();
        TestSupport.waitForImage((ImageView) activity.findViewById(R.id.shareImageView));
        return activity;
    }

    @Test
    public void finishesAtOnceWithoutImageUri() {
        // With no intent extras at all, the screen is already finishing after setup.
        assertTrue(Robolectric.buildActivity(ShareActivity.class).setup().get().isFinishing());
    }

    @Test
    public void previewShowsTheImageAndHidesProgressAfterLoading() throws Exception {
        ShareActivity activity = open(image);
        ImageView preview = activity.findViewById(R.id.shareImageView);
        // 40 is TestSupport's image width, showing the real file was decoded.
        assertEquals(40, ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth());
        assertFalse(activity.progressView.isShowing());
    }

    @Test
    public void shareToInstalledAppSendsToItAndReturnHidesProgress() throws Exception {
        TestSupport.installApp("com.whatsapp");
        ShareActivity activity = open(image);
        activity.findViewById(R.id.lysharewhatsapp).performClick();
        assertTrue(activity.progressView.isShowing());

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        // The stream is a file Uri of exactly the path passed in.
        assertEquals(Uri.fromFile(new File(image)), sent.getParcelableExtra(Intent.EXTRA_STREAM));

        // The test expects even a cancelled result to hide the progress.
        shadowOf(activity).receiveResult(sent, Activity.RESULT_CANCELED, null);
        assertFalse(activity.progressView.isShowing());
    }

    @Test
    public void shareToMissingAppOnlyToasts() throws Exception {
        ShareActivity activity = open(image);
        // No package was installed in this test, so the Facebook target is missing.
        activity.findViewById(R.id.lysharefacebook).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Progress must stay hidden when nothing started, since no result would come back to hide
        // it.
        assertFalse(activity.progressView.isShowing());
        assertEquals(activity.getString(R.string.install_application_first), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreOffersEveryAppThatTakesTheImage() throws Exception {
        ShareActivity activity = open(image);
        activity.findViewById(R.id.lysharemore).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNull(send.getPackage());
    }

    @Test
    @Config(shadows = CallingBackScanner.class)
    public void setAsOffersTheScannedImageAndReportsOnReturn() throws Exception {
        ShareActivity activity = open(image);
        activity.findViewById(R.id.lysetBackground).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // 108 is the set-as request code, distinct from ShareUtils.REQUEST_SHARE (107), so the two
        // kinds of return can be told apart.
        assertEquals(108, started.requestCode);
        Intent attach = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // The data is the scanner's content Uri rather than a file Uri, so set-as starts only
        // after the scan.
        assertEquals(SCANNED, attach.getData());

        // A RESULT_OK return on the set-as request is expected to show onSetAsResult's toast.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals(activity.getString(R.string.image_handed_on_to_set), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(shadows = CallingBackScanner.class)
    public void setAsDoesNothingWhenThePathIsNoFile() throws Exception {
        // The temp file's parent is a directory: the path exists but is not a file.
        ShareActivity activity = open(new File(image).getParent());
        activity.findViewById(R.id.lysetBackground).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void saveShowsOneFullScreenDialogOfTheImage() throws Exception {
        ShareActivity activity = open(image);
        activity.findViewById(R.id.lysavephoto).performClick();
        Dialog first = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.lysavephoto).performClick();
        Dialog second = ShadowDialog.getLatestDialog();

        // A second click must dismiss the first dialog and show a new one, so only one is ever
        // open.
        assertNotSame(first, second);
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
        ImageView shown = second.findViewById(R.id.dialog_image);
        // The dialog's image comes through the loader too, so it needs the same wait.
        TestSupport.waitForImage(shown);
        assertNotNull(shown.getDrawable());
    }

    @Test
    public void homeFinishesWithOk() throws Exception {
        ShareActivity activity = open(image);
        activity.findViewById(R.id.imagehome).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void adsAreRequestedOnlyWithANetwork() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so the online half can restore it after the offline half.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Use up any interstitial that an earlier test left loaded.
        AdHelper.loadAd(context);
        AdHelper.showAd(context);

        // A null active network makes AppUtils.isNetworkAvailable report offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LinearLayout offline = open(image).findViewById(R.id.linear_native_ad_fb);
        assertEquals(0, offline.getChildCount());
        assertFalse(AdHelper.isAdReady(context));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        LinearLayout online = open(image).findViewById(R.id.linear_native_ad_fb);
        // The stub NativeAd reports loaded synchronously, so the ad view is in place when open
        // returns.
        assertEquals(1, online.getChildCount());
        assertTrue(AdHelper.isAdReady(context));
    }
}
