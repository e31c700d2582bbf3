/*
 * Receives each update from any ValueAnimator it is registered on and handles it in a native
 * method that can reach one SpinnerDrawable through a final field.
 */
package app.loading.spinner;

import android.animation.ValueAnimator;
import android.support.util._7HytEYV;

/**
 * 更新监听器
 *
 */
public class UpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SpinnerDrawable spinner;

    static {
        _7HytEYV.classes2Init0(1044);
    }

    public UpdateListener(SpinnerDrawable spinner) {
        this.spinner = spinner;
    }

    @Override
    public native void onAnimationUpdate(ValueAnimator animation);
}
