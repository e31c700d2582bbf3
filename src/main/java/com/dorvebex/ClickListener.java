/*
 * View click listener with a native onClick; it holds the activity it was built with in a final
 * field, fixed for its lifetime.
 */
package com.dorvebex;

import android.support.util._7HytEYV;
import android.view.View;

public class ClickListener implements View.OnClickListener {
    static {
        _7HytEYV.classes2Init0(67);
    }

    @Override
    public native void onClick(View v);

    public final DorveBexActivity activity;

    public ClickListener(DorveBexActivity activity) {
        this.activity = activity;
    }
}
