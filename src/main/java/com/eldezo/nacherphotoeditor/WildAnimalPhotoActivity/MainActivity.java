/*
 * Each creation overwrites the static instance with the newest screen; nothing here clears it, so
 * it can outlive a closed screen.
 */
package com.eldezo.nacherphotoeditor.WildAnimalPhotoActivity;

import android.app.Activity;
import android.os.Bundle;

/**
 * The main screen. Its open instance is kept so that the share screen can close it on going home.
 */
public class MainActivity extends BaseActivity {

    public static Activity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }
}
