/*
 * Builds a title-less dialog whose whole content is one spinning ProgressBar; setColor retints
 * that bar and works whether or not the dialog is showing.
 */
package com.eldezo.nacherphotoeditor.progressview;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A dialog holding an indeterminate ProgressBar: run() shows it, dismiss() hides it.
 */
public class ProgressIndicator extends Dialog {

    private final ProgressBar progressBar;

    public ProgressIndicator(Context context) {
        super(context);
        // Must come before setContentView, or the window refuses the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        setContentView(progressBar);
    }

    public void setColor(int color) {
        // setIndeterminateTintList needs API level 21 or later.
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    public void run() {
        show();
    }
}
