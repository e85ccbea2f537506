/*
 * Shared helpers for the Robolectric tests and ScreenLauncher: IMAGE is written once when the
 * class loads, installApp registers a package with the shadow package manager, and waitForImage
 * pumps the main looper until an ImageView has a drawable.
 */
package com.eldezo.nacherphotoeditor.WildAnimalPhotoActivity;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

/** What the tests and the launcher share: a real image file, an installed app, a loaded image. */
final class TestSupport {

    /** A real 40 x 30 PNG file. */
    static final String IMAGE = writeImage();

    private static String writeImage() {
        try {
            File file = File.createTempFile("photo", ".png");
            file.deleteOnExit();
            // The pixel content is never checked; tests rely only on the 40 by 30 size.
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
            return file.getPath();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static void installApp(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The image loader decodes on its own threads and delivers on the main looper. */
    static void waitForImage(ImageView view) throws InterruptedException {
        // At most 50 rounds of 100 ms, about five seconds; if the image never arrives it returns
        // quietly and the caller's own assertions fail.
        for (int i = 0; i < 50 && view.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // A final idle runs anything posted after the drawable was set.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
