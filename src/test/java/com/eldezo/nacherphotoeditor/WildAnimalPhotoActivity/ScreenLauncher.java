/*
 * Robolectric run that opens ShareActivity or ShareNewActivity with the image named by system
 * properties, waits for the preview to load, draws the whole window into a bitmap and saves it as
 * a PNG under target. Native graphics mode makes the drawing produce real pixels, and the
 * qualifiers fix a 360 by 780 dp screen.
 */
package com.eldezo.nacherphotoeditor.WildAnimalPhotoActivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import com.eldezo.nacherphotoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The host's part: opens one screen as Android would and writes it to a PNG.
 * mvn -q test -Dtest=ScreenLauncher -Dscreen=ShareActivity|ShareNewActivity -Dimage=/path/photo.jpg
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class ScreenLauncher {

    @Test
    public void open() throws Exception {
        // Any screen value other than ShareNewActivity, including none at all, opens
        // ShareActivity.
        boolean share = !"ShareNewActivity".equals(System.getProperty("screen"));
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .putExtra(share ? "image_uri" : "result", System.getProperty("image"));
        Activity activity = share
                ? Robolectric.buildActivity(ShareActivity.class, intent).setup().get()
                : Robolectric.buildActivity(ShareNewActivity.class, intent).setup().get();

        ImageView preview = activity.findViewById(share ? R.id.shareImageView : R.id.crop_photo);
        TestSupport.waitForImage(preview);

        View screen = activity.getWindow().getDecorView();
        // Sized from the decor view, which setup() has already made visible and laid out.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target", (share ? "ShareActivity" : "ShareNewActivity") + ".png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality argument 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png);
    }
}
