/*
 * Shows the finished image named by the "result" extra in a panning KenBurnsView, with share
 * buttons and a home button. initShareViews wires every control, then hides each app-specific
 * share button whose package AppUtils reports as not installed. That is why the per-app click
 * handlers have no install check. The home button is the only code here that finishes this screen:
 * it finishes the static instances of the start and main activities, shows an ad if one is ready,
 * and opens a new start screen.
 */
package com.eldezo.nacherphotoeditor.WildAnimalPhotoActivity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.flaviofaria.kenburnsview.Transition;
import com.eldezo.nacherphotoeditor.R;
import com.eldezo.nacherphotoeditor.WildAnimalPhotoActivity.dg.AdHelper;
import com.eldezo.nacherphotoeditor.WildAnimalPhotoActivity.du.AppUtils;
import com.eldezo.nacherphotoeditor.WildAnimalPhotoActivity.du.Logger;
import com.eldezo.nacherphotoeditor.WildAnimalPhotoActivity.du.ShareUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ShareNewActivity extends BaseActivity {

    ImageView homeButton;

    ImageLoader imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Immersive sticky full-screen flags
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        setContentView(R.layout.share_layout);

        // This is null if the caller sent no "result" extra. The same path is decoded for display
        // and passed to every share call.
        String imagePath = getIntent().getStringExtra("result");
        // Initializes the process-wide ImageLoader. ShareActivity only calls getInstance, so it
        // relies on an init like this one having run first.
        initImageLoader();
        initShareViews(imagePath);

        // Native ad loading starts only after the layout and views are in place.
        loadNativeAd();

    }

    private void initShareViews(final String imagePath) {
        homeButton = (ImageView)findViewById(R.id.img_home);
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
			public void onClick(View v) {
                // The start and main screens are reached through static instance fields. Finishing
                // them here takes them off the back stack before a new start screen is launched.
                if (WildAnimalPhotoStartActivity.instance != null) {
                    WildAnimalPhotoStartActivity.instance.finish();
                }
                if (MainActivity.instance!=null) {
                    MainActivity.instance.finish();
                }

                // When an ad is ready, it is shown before the new start screen is started and this
                // screen finishes.
                if (AdHelper.isAdReady(getApplicationContext())) {
                    AdHelper.showAd(getApplicationContext());
                }
                Intent intent = new Intent(getApplicationContext(), WildAnimalPhotoStartActivity.class);
				startActivity(intent);
				finish();
			}
		});
        KenBurnsView mKenBurns = (KenBurnsView)findViewById(R.id.crop_photo);
        // Decodes the whole file at full resolution. If decoding fails, the view gets a null
        // bitmap.
        mKenBurns.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        // Both transition callbacks are empty, so the listener has no effect.
        mKenBurns.setTransitionListener(new KenBurnsView.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
            }

            @Override
            public void onTransitionEnd(Transition transition) {
            }
        });
        ImageView img_share_facebook = (ImageView)findViewById(R.id.share_facebook);
        img_share_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
			public void onClick(View v) {
                try {
                    // No install check is needed here, because the visibility pass at the end of
                    // initShareViews hides this button when the package is missing.
                    ShareUtils.shareToApp(getActivity(), imagePath, getString(R.string.app_name), "com.facebook.katana");
                } catch (Exception e) {
                    Logger.logError(e);
                }
			}
		});
        ImageView img_share_whatsapp = (ImageView)findViewById(R.id.share_whatup);
        img_share_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
			public void onClick(View v) {
                try {
                    ShareUtils.shareToApp(getActivity(), imagePath, getString(R.string.app_name), "com.whatsapp");
                } catch (Exception e) {
                    Logger.logError(e);
                }

			}
		});
        ImageView img_share_instagram = (ImageView)findViewById(R.id.share_instagram);
        img_share_instagram.setOnClickListener(new View.OnClickListener() {
            @Override
			public void onClick(View v) {
                try {
                    ShareUtils.shareToApp(getActivity(), imagePath, getString(R.string.app_name), "com.instagram.android");
                } catch (Exception e) {
                    Logger.logError(e);
                }
			}
		});
        ImageView img_share_googleplus = (ImageView)findViewById(R.id.share_gplus);
        img_share_googleplus.setOnClickListener(new View.OnClickListener() {
            @Override
			public void onClick(View v) {
                try {
                    ShareUtils.shareToApp(getActivity(), imagePath, getString(R.string.app_name), "com.google.android.apps.plus");
                } catch (Exception e) {
                    Logger.logError(e);
                }
			}
		});
        ImageView img_share_twitter = (ImageView)findViewById(R.id.share_twitter);
        img_share_twitter.setOnClickListener(new View.OnClickListener() {
            @Override
			public void onClick(View v) {
                try {
                    ShareUtils.shareToApp(getActivity(), imagePath, getString(R.string.app_name), "com.twitter.android");
                } catch (Exception e) {
                    Logger.logError(e);
                }
			}
		});
        ImageView img_share_other = (ImageView)findViewById(R.id.share_other);
        img_share_other.setOnClickListener(new View.OnClickListener() {
            @Override
			public void onClick(View v) {
                // The generic share passes the path to ShareUtils.shareImage without any install
                // check or try block.
                ShareUtils.shareImage(getActivity(), imagePath, getString(R.string.app_name));
			}
		});

        ImageView ivCloseDialogSS = (ImageView)findViewById(R.id.iv_close_dialog_ss);
        ivCloseDialogSS.setOnClickListener(new View.OnClickListener() {
            @Override
			public void onClick(View v) {

			}
		});

        // Visibility is decided once, when the views are set up, so installing an app while this
        // screen is open does not reveal its button.
        if (AppUtils.isAppInstalled(getActivity(), "com.facebook.katana")) {
            img_share_facebook.setVisibility(View.VISIBLE);
        } else {
            img_share_facebook.setVisibility(View.GONE);
        }

        if (AppUtils.isAppInstalled(getActivity(), "com.whatsapp")) {
            img_share_whatsapp.setVisibility(View.VISIBLE);
        } else {
            img_share_whatsapp.setVisibility(View.GONE);
        }

        if (AppUtils.isAppInstalled(getActivity(), "com.instagram.android")) {
            img_share_instagram.setVisibility(View.VISIBLE);
        } else {
            img_share_instagram.setVisibility(View.GONE);
        }

        if (AppUtils.isAppInstalled(getActivity(), "com.google.android.apps.plus")) {
            img_share_googleplus.setVisibility(View.GONE);
        } else {
            img_share_googleplus.setVisibility(View.GONE);
        }

        if (AppUtils.isAppInstalled(getActivity(), "com.twitter.android")) {
            img_share_twitter.setVisibility(View.VISIBLE);
        } else {
            img_share_twitter.setVisibility(View.GONE);
        }
    }

    /**
     * Initializes the singleton with the library's default configuration. Any exception is logged,
     * which may leave imageLoader unset or uninitialized.
     */
    private void initImageLoader() {
        try {
            imageLoader = ImageLoader.getInstance();
            imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    /**
     * Consumes back presses without calling super, so the system back key does not close this
     * screen.
     */
    @Override
    public void onBackPressed() {

    }
}
