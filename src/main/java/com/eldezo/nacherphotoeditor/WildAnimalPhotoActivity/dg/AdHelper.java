/*
 * Keeps a single static interstitial: loadAd replaces it with a new one and starts loading,
 * isAdReady reports whether that one has loaded, and showAd shows it.
 */
package com.eldezo.nacherphotoeditor.WildAnimalPhotoActivity.dg;

import android.content.Context;

import com.facebook.ads.InterstitialAd;

/**
 * Placement ids and the one interstitial that the screens request ahead and show on the way home.
 */
public class AdHelper {

    public static String nativeAdId = "native_share_placement";
    public static String interstitialAdId = "interstitial_home_placement";

    private static InterstitialAd interstitialAd;

    public static void loadAd(Context context) {
        interstitialAd = new InterstitialAd(context, interstitialAdId);
        interstitialAd.loadAd();
    }

    public static boolean isAdReady(Context context) {
        return interstitialAd != null && interstitialAd.isAdLoaded();
    }

    /**
     * Precondition: loadAd must have run at least once, or interstitialAd is still null.
     */
    public static void showAd(Context context) {
        interstitialAd.show();
    }
}
