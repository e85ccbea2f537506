/*
 * Robolectric tests of ShareNewActivity, which takes the image path from the result extra: the
 * preview, one button per installed sharing app, the chooser fallback, the home route through the
 * interstitial and the native ad. Unlike ShareActivityTest, open does not wait for the image
 * loader, so the preview test expects the image to be set before setup returns.
 */
package com.eldezo.nacherphotoeditor.WildAnimalPhotoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eldezo.nacherphotoeditor.R;
import com.eldezo.nacherphotoeditor.WildAnimalPhotoActivity.dg.AdHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareNewActivityTest {

    private final String image = TestSupport.IMAGE;

    private ShareNewActivity open(String path) {
        return Robolectric.buildActivity(ShareNewActivity.class,
                new Intent().putExtra("result", path)).setup().get();
    }

    @Test
    public void previewShowsTheResultFile() {
        ImageView preview = open(image).findViewById(R.id.crop_photo);
        // 30 is TestSupport's image height, showing the real file was decoded.
        assertEquals(30, ((BitmapDrawable) preview.getDrawable()).getBitmap().getHeight());
    }

    @Test
    public void onlyInstalledAppsGetAButtonAndItSendsToThem() {
        TestSupport.installApp("com.whatsapp");
        TestSupport.installApp("com.google.android.apps.plus");
        ShareNewActivity activity = open(image);
        // Facebook was never installed in this test, so its button is gone.
        assertEquals(View.GONE, activity.findViewById(R.id.share_facebook).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.share_gplus).getVisibility());
        View whatsapp = activity.findViewById(R.id.share_whatup);
        assertEquals(View.VISIBLE, whatsapp.getVisibility());

        whatsapp.performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
    }

    @Test
    public void otherOpensTheChooserEvenWithoutResultExtra() {
        // A null path still yields a send intent, just one without a stream.
        ShareNewActivity activity = open(null);
        activity.findViewById(R.id.share_other).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void homeClosesStartAndMainShowsTheInterstitialAndStartsAnew() {
        Activity start = Robolectric.buildActivity(WildAnimalPhotoStartActivity.class).setup().get();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Loaded before home is clicked so that an interstitial is ready to show.
        AdHelper.loadAd(start);
        ShareNewActivity activity = open(image);
        activity.findViewById(R.id.img_home).performClick();

        assertTrue(start.isFinishing());
        assertTrue(main.isFinishing());
        // The stub's show uses the ad up, so not being ready shows that home displayed it.
        assertFalse(AdHelper.isAdReady(activity));
        // Home then restarts the launcher screen and finishes itself.
        assertEquals(WildAnimalPhotoStartActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nativeAdIsAddedOnceLoaded() {
        LinearLayout ads = open(image).findViewById(R.id.linear_native_ad_fb);
        // Exactly one child, because the stub reports loaded synchronously during setup.
        assertEquals(1, ads.getChildCount());
    }
}
