/*
 * Shows a saved image and lets the user share it, open it in a preview dialog, or hand it to the
 * system as a wallpaper or other "attach data" target. onCreate needs an "image_uri" extra that
 * holds a file path. Without it the screen closes at once; with it the screen fetches the shared
 * ImageLoader, wires every button and starts loading the preview. Each share and set-as action
 * shows one lazily created ProgressIndicator, which the preview-load callbacks or onActivityResult
 * hide again. The set-as flow first runs the file through the media scanner to get a content Uri,
 * then launches a chooser.
 */
package com.eldezo.nacherphotoeditor.WildAnimalPhotoActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldezo.nacherphotoeditor.R;
import com.eldezo.nacherphotoeditor.WildAnimalPhotoActivity.dk.ToastHelper;
import com.eldezo.nacherphotoeditor.WildAnimalPhotoActivity.du.AppUtils;
import com.eldezo.nacherphotoeditor.WildAnimalPhotoActivity.du.Logger;
import com.eldezo.nacherphotoeditor.WildAnimalPhotoActivity.du.ShareUtils;
import com.eldezo.nacherphotoeditor.progressview.ProgressIndicator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;

public class ShareActivity extends BaseActivity {

    /**
     * The simple class name, used as the log tag in every Logger.debug call here.
     */
    private String tag = this.getClass().getSimpleName();
    private ToastHelper toaster = new ToastHelper();

    /**
     * Set from the optional "from_main" boolean extra. It stays false when the extra is absent.
     */
    private boolean fromMain = false;

    private ImageView shareImageView;
    private TextView logoView;
    private ImageView homeButton;
    private LinearLayout saveButton;

    /**
     * Holds the preview dialog that is currently open, so showBackgroundDialog can dismiss it
     * before opening another.
     */
    private Dialog dialog;

    private String imageUri;

    /**
     * Obtained in initImageLoader. If getInstance throws, this stays null; the preview load in
     * initViews then fails inside its try block and is only logged.
     */
    ImageLoader imageLoader;
    /**
     * Created the first time setProgressVisible(true) runs and reused after that.
     */
    ProgressIndicator progressView;

    /**
     * super.onCreate runs first, and the layout must be set before initViews looks up any views.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Immersive sticky full-screen flags
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        setContentView(R.layout.activity_share);
        if (getActionBar() != null)
            getActionBar().hide();

        // The containsKey guard keeps fromMain at its default when the caller sent no flag.
        if (getIntent() != null
                && getIntent().getExtras() != null
                && getIntent().getExtras().containsKey("from_main")) {
            fromMain = getIntent().getExtras().getBoolean("from_main", false);
        }

        // Nothing on this screen can work without an image path, so the else branch finishes the
        // activity right away.
        if (getIntent() != null
                && getIntent().getExtras() != null
                && getIntent().getExtras().containsKey("image_uri")) {
            imageUri = getIntent().getExtras().getString("image_uri");

            // Must run before initViews, because initViews ends by calling loadPreviewImage, which
            // reads imageLoader's caches.
            initImageLoader();
            initViews();

            // Ads are requested only when AppUtils reports a network connection.
            if (AppUtils.isNetworkAvailable(getActivity())) {
                loadAds();
                preloadAds();
            }
        } else {
            finish();
        }

    }

    private void initImageLoader() {
        try {
            imageLoader = ImageLoader.getInstance();
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    /**
     * Looks up each control in activity_share and attaches its click handler. Only at the end does
     * it start the preview load for the file at imageUri.
     */
    private void initViews() {
        shareImageView = (ImageView) findViewById(R.id.shareImageView);

        logoView = (TextView) findViewById(R.id.img_splash_logo);
        logoView.setTypeface(AppUtils.getTypeface(getActivity()));

        homeButton = (ImageView) findViewById(R.id.imagehome);
        homeButton.setOnClickListener(homeClickListener);

        saveButton = (LinearLayout) findViewById(R.id.lysavephoto);
        saveButton.setOnClickListener(saveClickListener);

        LinearLayout share_facebook = (LinearLayout) findViewById(R.id.lysharefacebook);
        share_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each app-specific share button follows the same pattern. If the package is
                // installed, it shows progress and passes the file and that package to
                // ShareUtils.shareToApp. If not, it shows a toast asking the user to install the
                // app first.
                if (AppUtils.isAppInstalled(getActivity(), "com.facebook.katana")) {
                    try {
                        setProgressVisible(true);
                        ShareUtils.shareToApp(getActivity(), imageUri, getString(R.string.app_name), "com.facebook.katana");
                    } catch (Exception e) {
                        Logger.logError(e);
                    }
                } else {
                    toaster.show(getActivity(), getString(R.string.install_application_first));
                }

            }
        });

        LinearLayout share_whatsapp = (LinearLayout) findViewById(R.id.lysharewhatsapp);
        share_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (AppUtils.isAppInstalled(getActivity(), "com.whatsapp")) {

                    try {
                        setProgressVisible(true);
                        ShareUtils.shareToApp(getActivity(), imageUri, getString(R.string.app_name), "com.whatsapp");
                    } catch (Exception e) {
                        Logger.logError(e);
                    }
                } else {
                    toaster.show(getActivity(), getString(R.string.install_application_first));
                }

            }
        });

        LinearLayout share_instagram = (LinearLayout) findViewById(R.id.lyshareinsta);
        share_instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (AppUtils.isAppInstalled(getActivity(), "com.instagram.android")) {
                    try {

                        setProgressVisible(true);

                        ShareUtils.shareToApp(getActivity(), imageUri, getString(R.string.app_name), "com.instagram.android");

                    } catch (Exception e) {
                        Logger.logError(e);
                    }
                } else {
                    toaster.show(getActivity(), getString(R.string.install_application_first));
                }

            }
        });

        LinearLayout share_googleplus = (LinearLayout) findViewById(R.id.lysharemsg);
        share_googleplus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (AppUtils.isAppInstalled(getActivity(), "com.google.android.apps.plus")) {
                    try {
                        setProgressVisible(true);
                        ShareUtils.shareToApp(getActivity(), imageUri, getString(R.string.app_name), "com.google.android.apps.plus");
                    } catch (Exception e) {
                        Logger.logError(e);
                    }
                } else {
                    toaster.show(getActivity(), getString(R.string.install_application_first));
                }

            }
        });

        LinearLayout share_twitter = (LinearLayout) findViewById(R.id.lysharetwitter);
        share_twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (AppUtils.isAppInstalled(getActivity(), "com.twitter.android")) {

                    try {
                        setProgressVisible(true);
                        ShareUtils.shareToApp(getActivity(), imageUri, getString(R.string.app_name), "com.twitter.android");
                    } catch (Exception e) {
                        Logger.logError(e);
                    }
                } else {
                    toaster.show(getActivity(), getString(R.string.install_application_first));
                }

            }
        });

        // The generic share skips the install check and leaves the choice of target to
        // ShareUtils.shareImage.
        LinearLayout share_other = (LinearLayout) findViewById(R.id.lysharemore);
        share_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setProgressVisible(true);
                ShareUtils.shareImage(getActivity(), imageUri, getString(R.string.app_name));

            }
        });

        LinearLayout setBackgroundLL = (LinearLayout) findViewById(R.id.lysetBackground);
        setBackgroundLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAsWallpaper(imageUri);
            }
        });

        // The preview loads only when the path names an existing file. A missing file leaves
        // shareImageView empty with no message.
        try {
            File file = new File(imageUri);
            if (file.exists()) {
                // The prefix turns the absolute path into a URI string that ImageLoader resolves
                // as a local file.
                loadPreviewImage("file:///" + file.getAbsolutePath());
            }

        } catch (Exception e) {
            Logger.logError(e);
        }

    }

    // ==============================
    // Set As Wallpaper
    // ==============================
    public void setAsWallpaper(String image_path) {

        // Only a regular file is processed; for a directory or a missing path the method does
        // nothing visible. Scanning registers the file with the media store, and the callback
        // receives the content Uri that the chooser intent is given.
        try {

            File file = new File(image_path);
            if (file.isFile()) {

                MediaScannerConnection.scanFile(getActivity(), new String[]{file.toString()},
                        null, new MediaScannerConnection.OnScanCompletedListener() {
                            // The scanner calls back off the main thread, so the progress update
                            // and the activity launch are posted with runOnUiThread.
                            public void onScanCompleted(String path, final Uri uri) {

                                try {

                                    getActivity().runOnUiThread(new Runnable() {
                                        public void run() {

                                            setProgressVisible(false);

                                            Logger.debug(tag, "picUri : " + String.valueOf(uri));
                                            try {
                                                // ACTION_ATTACH_DATA with an image type lets the
                                                // user pick a target for the picture. Request code
                                                // 108 is what onActivityResult matches to call
                                                // onSetAsResult.
                                                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                                intent.setDataAndType(uri, "image/*");
                                                intent.putExtra("mimeType", "image/*");
                                                getActivity().startActivityForResult(Intent.createChooser(intent, "Set as:"), 108);
                                            } catch (Exception e) {
                                                Logger.logException(e);
                                                // If the chooser cannot be started, this falls back
                                                // to a plain view intent with the same request code.
                                                try {
                                                    Intent intent = new Intent();
                                                    intent.setAction(Intent.ACTION_VIEW);
                                                    intent.setDataAndType(uri, "image/*");
                                                    getActivity().startActivityForResult(intent, 108);
                                                } catch (Exception ex) {
                                                    Logger.logException(ex);
                                                }
                                            }

                                        }
                                    });

                                } catch (Exception e2) {
                                    Logger.logException(e2);

                                    setProgressVisible(false);
                                    toaster.show(getActivity(), getString(R.string.Fail_to_load_image));
                                }


                            }

                        });
            }

        } catch (Exception e) {

            Logger.logException(e);

            setProgressVisible(false);
            toaster.show(getActivity(), getString(R.string.Fail_to_load_image));
        }
    }

    /**
     * Returns RESULT_OK to the caller and closes this screen. The identity check means only clicks
     * from homeButton act.
     */
    View.OnClickListener homeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v == homeButton) {

                setResult(Activity.RESULT_OK);
                finish();

            }

        }
    };

    /**
     * Opens the full-screen preview dialog for the current image when the click comes from
     * saveButton.
     */
    View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v == saveButton) {
                showBackgroundDialog(getActivity(), imageUri);
            }

        }
    };

    /**
     * Only one dialog exists at a time, because any previous one is dismissed first.
     * requestWindowFeature has to come before setContentView, since Android rejects feature
     * requests once content has been added.
     */
    public void showBackgroundDialog(Context context, String background_path) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new Dialog(context);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // If the dialog has no window, nothing is shown at all.
        if (window != null) {
            dialog.setContentView(R.layout.dialog_shareimage);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Touches outside the content do not close the dialog.
            dialog.setCanceledOnTouchOutside(false);
            ImageView dialog_image = (ImageView) window.findViewById(R.id.dialog_image);
            try {
                // Clearing both the resource and the bitmap first keeps an earlier image from
                // showing while the new one loads.
                dialog_image.setImageResource(0);
                dialog_image.setImageBitmap(null);
                Logger.debug(tag, "background_path:" + background_path);
                imageLoader.displayImage("file:///" + background_path, dialog_image);
            } catch (Exception e) {
                Logger.logError(e);
            }
            dialog.show();
        }
    }

    /**
     * With visible=true it creates the indicator on first use, reapplies the colour and runs it.
     * With visible=false it dismisses the indicator only if one was created, so hiding before any
     * show does nothing. Exceptions on both paths are logged, not thrown.
     */
    private void setProgressVisible(boolean visible) {
        if (visible) {
            try {
                if (progressView == null) {
                    progressView = new ProgressIndicator(getActivity());
                }

                int color = Color.parseColor("#D32F2F");
                progressView.setColor(color);

                progressView.run();

            } catch (Exception e) {
                Logger.logError(e);
            }
        } else {
            try {
                if (progressView != null) progressView.dismiss();
            } catch (Exception e) {
                Logger.logError(e);
            }
        }
    }

    /**
     * First evicts the memory and disk cache entries for this key, so a file rewritten at the same
     * path is decoded again instead of served from cache. The progress indicator is shown on start
     * and hidden on failure, cancel or completion.
     */
    private void loadPreviewImage(String file_path) {

        Logger.debug(tag, "file_path:" + file_path);

        // Drop cached copies so the freshly saved file is loaded
        MemoryCacheUtils.removeFromCache(file_path, imageLoader.getMemoryCache());
        DiskCacheUtils.removeFromCache(file_path, imageLoader.getDiskCache());

        imageLoader.loadImage(file_path, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

                Logger.debug(tag, "onLoadingStarted");

                setProgressVisible(true);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                Logger.debug(tag, "onLoadingFailed");

                setProgressVisible(false);

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                Logger.debug(tag, "Image Loaded");



                setProgressVisible(false);
                // The progress indicator is hidden before the decoded bitmap is handed to the
                // preview view.
                showPreviewBitmap(loadedImage);

            }


            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                Logger.debug(tag, "onLoadingCancelled");

                setProgressVisible(false);

            }
        });
    }

    private void showPreviewBitmap(Bitmap loadedImage) {
        // A null bitmap leaves the current preview as it is.
        if (loadedImage != null) shareImageView.setImageBitmap(loadedImage);
    }

    /**
     * Hides progress whenever any launched activity returns, whatever its request code. Results
     * for request code 108, the set-as chooser, then go to onSetAsResult.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        setProgressVisible(false);

        if (requestCode == 108) {
            onSetAsResult();
        }


    }
}
