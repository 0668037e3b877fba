/*
 * loadView records the shape and shows defRes. When the url is not empty, a new thread reads and
 * decodes it, and a decoded bitmap is posted to the main thread. There show wraps it in a
 * RoundedBitmapDrawable: circular when round was asked for, and otherwise with the radius last
 * given to asCircle.
 */
package net.duohuo.core.fresco;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import java.io.InputStream;
import java.net.URL;

/** Shows a placeholder at once, then the image at a URL, fetched and decoded off the main thread. */
public class FrescoImageView extends ImageView {
    private boolean round;
    private float cornerRadius;

    public FrescoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadView(String url, int defRes) {
        loadView(url, defRes, false);
    }

    public void loadView(String url, int defRes, boolean round) {
        // Read only when a bitmap arrives, so the latest loadView call decides the shape.
        this.round = round;
        // Set before the empty check, so a null or empty url just leaves defRes showing.
        setImageResource(defRes);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    // Views may only be touched on the main thread, hence the Handler. A null
                    // bitmap, from data that cannot be decoded, posts nothing.
                    main.post(() -> show(bitmap));
                }
            } catch (Exception e) {
                // the placeholder stays
            }
        }).start();
    }

    public void asCircle(float radius) {
        cornerRadius = radius;
    }

    private void show(Bitmap bitmap) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
        if (round) {
            drawable.setCircular(true);
        } else {
            // cornerRadius stays 0 until asCircle is called, which gives square corners.
            drawable.setCornerRadius(cornerRadius);
        }
        setImageDrawable(drawable);
    }
}
