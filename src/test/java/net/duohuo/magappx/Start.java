/*
 * Launches MainActivity on JSON read from the forum and circles system properties. A saved token
 * makes sign-in checks pass, and the forum server is running for requests. It then draws the whole
 * screen into target/screen.png.
 */
package net.duohuo.magappx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import forum.ForumServer;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The README's start: the app on -Dforum and -Dcircles, signed in, beside the forum server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        ForumServer.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("token", "start").commit();
        View screen = MainActivityTest.start(System.getProperty("forum"), System.getProperty("circles")).getRootView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Native graphics mode makes this draw real pixels into the bitmap.
        screen.draw(new Canvas(picture));
        // The target folder must already exist, or FileOutputStream throws.
        picture.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screen.png"));
        System.out.println("Screen: target/screen.png");
        ForumServer.stop();
    }
}
