/*
 * Like MainActivity, each creation overwrites the static instance with the newest launcher screen,
 * and nothing here clears it on destroy.
 */
package com.eldezo.nacherphotoeditor.WildAnimalPhotoActivity;

import android.app.Activity;
import android.os.Bundle;

/**
 * The launcher screen. Its open instance is kept so that the share screen can close it on going home.
 */
public class WildAnimalPhotoStartActivity extends BaseActivity {

    public static Activity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }
}
