/*
 * Shared base of the app's screens: loadNativeAd renders an ad into the layout's
 * linear_native_ad_fb container once the ad reports loaded, preloadAds asks AdHelper to fetch the
 * interstitial, and onSetAsResult shows a short toast. A subclass must call setContentView before
 * loadAds, because the load callback looks the container up in the current layout. onDestroy
 * destroys only the native ad from the latest loadNativeAd call.
 */
package com.eldezo.nacherphotoeditor.WildAnimalPhotoActivity;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.eldezo.nacherphotoeditor.R;
import com.eldezo.nacherphotoeditor.WildAnimalPhotoActivity.dg.AdHelper;
import com.eldezo.nacherphotoeditor.WildAnimalPhotoActivity.dk.ToastHelper;

/**
 * Base of every screen: the screen's own native ad, the interstitial request and the set-as result.
 */
public class BaseActivity extends Activity {

    /**
     * Replaced on each loadNativeAd call, so only the most recent ad is destroyed in onDestroy.
     */
    private NativeAd nativeAd;

    public Activity getActivity() {
        return this;
    }

    public void loadAds() {
        loadNativeAd();
    }

    public void preloadAds() {
        AdHelper.loadAd(this);
    }

    public void onSetAsResult() {
        new ToastHelper().show(this, getString(R.string.image_handed_on_to_set));
    }

    /**
     * The ad view is added only after a successful load. Load errors are ignored, leaving the
     * container empty.
     */
    protected void loadNativeAd() {
        nativeAd = new NativeAd(this, AdHelper.nativeAdId);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // findViewById works here because loadNativeAd is called after setContentView in
                // onCreate.
                View adView = NativeAdView.render(BaseActivity.this, nativeAd,
                        NativeAdView.Type.HEIGHT_300);
                // Each successful load adds one more child here, so calling loadNativeAd twice
                // shows two ad views.
                LinearLayout nativeAdContainer = (LinearLayout)findViewById(R.id.linear_native_ad_fb);
                nativeAdContainer.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeAd.loadAd();
    }

    @Override
    protected void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
