/*
 * Pairs a View with a Drawable so the native run method can use both when executed; the
 * constructor parameter is named for a spinner but accepts any Drawable.
 */
package app.loading.util;

import android.graphics.drawable.Drawable;
import android.support.util._7HytEYV;
import android.view.View;

/**
 * 绘制任务
 *
 */
public class DrawableTask implements Runnable {
    public final View view;
    public final Drawable drawable;

    static {
        _7HytEYV.classes2Init0(692);
    }

    public DrawableTask(View view, Drawable spinnerDrawable) {
        this.view = view;
        this.drawable = spinnerDrawable;
    }

    @Override
    public native void run();
}
