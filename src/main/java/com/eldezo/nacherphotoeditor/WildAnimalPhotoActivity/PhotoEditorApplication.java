/*
 * Runs once per process before any activity is created and gives the ImageLoader singleton its
 * default configuration; ImageLoader refuses display calls until init has run.
 */
package com.eldezo.nacherphotoeditor.WildAnimalPhotoActivity;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Initialises the image loader once at start, so that any screen may be the first to use it.
 */
public class PhotoEditorApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
