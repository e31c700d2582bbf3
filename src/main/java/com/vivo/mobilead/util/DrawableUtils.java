/*
 * getDrawable and getBitmap resolve a name the same way: the app's drawable resource wins, and
 * only when none exists does getBitmap read the asset of that name. getDrawable wraps that asset
 * bitmap with the app's resources.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

/**
 * Loads the SDK's pictures by name: a drawable resource of the app under that name, else the asset
 * file of that name; null when neither is there.
 */
public final class DrawableUtils {
    private DrawableUtils() {
    }

    public static Drawable getDrawable(Context context, String name) {
        if (context == null || name == null) {
            return null;
        }
        // getIdentifier returns 0 when the app's package has no drawable of this name, which sends
        // the lookup on to the assets.
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (id != 0) {
            return context.getResources().getDrawable(id, context.getTheme());
        }
        Bitmap bitmap = getBitmap(context, name);
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }

    public static Bitmap getBitmap(Context context, String name) {
        if (context == null || name == null) {
            return null;
        }
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (id != 0) {
            return BitmapFactory.decodeResource(context.getResources(), id);
        }
        // A missing or unreadable asset throws and yields null, and data that cannot be decoded
        // gives null from decodeStream. Try-with-resources closes the stream on every path.
        try (InputStream in = context.getAssets().open(name)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
