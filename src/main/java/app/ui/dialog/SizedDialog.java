/*
 * A Dialog whose constructor sets the content layout, then sizes and centres its window. The width
 * always goes through DisplayHelper.ooooO0o0, and the height does too unless it is negative.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import app.ui.DisplayHelper;

public class SizedDialog extends Dialog {

    public SizedDialog(Context context, float width, float height, int layout, int themeId) {
        super(context, themeId);
        setContentView(layout);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Unlike the height, the width is converted even when it is negative.
        lp.width = DisplayHelper.ooooO0o0(context, width);
        // negative heights are LayoutParams constants such as MATCH_PARENT and are used as they are
        if (height < 0) {
            // For example, -2f casts to -2, which is WRAP_CONTENT; a fractional value such as
            // -0.5f would cast to 0.
            lp.height = (int) height;
        } else {
            lp.height = DisplayHelper.ooooO0o0(context, height);
        }
        lp.gravity = Gravity.CENTER;
        // The width, height and gravity take effect on the window only once they are passed back
        // through setAttributes.
        window.setAttributes(lp);
    }
}
