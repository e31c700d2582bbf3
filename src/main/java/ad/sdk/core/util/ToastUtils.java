/*
 * Shows short, centered toasts whose view is built by makeToast: a padded TextView with white text
 * on a rounded black background. show builds and shows the toast on the calling thread.
 * showOnUiThread hands the work to MainThreadPoster and swallows any failure.
 */
package ad.sdk.core.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import ad.sdk.core.app.AppContextHolder;

/**
 * toast工具类
 *
 */
public class ToastUtils {



    /**
     * show message toast.
     *
     * @param message the message
     */
    public static void show(final String message) {
        Toast toast = makeToast(message);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * show message toast on UI thread.
     *
     * @param message the message
     */
    public static void showOnUiThread(final String message) {
        MainThreadPoster.runOrPost(new Runnable() {
            @Override
            public void run() {
                // Throwables from building or showing the toast are caught inside the Runnable, so
                // they never reach the thread that runs it.
                try {
                    ToastUtils.showMessage(message);
                } catch (final Throwable t) {
                }
            }
        });
    }

    public static Toast makeToast(final String message) {
        // Uses the application context, so the toast view holds no Activity reference.
        Context context = AppContextHolder.getInstance().getAppContext();//application Context
        TextView textView = new TextView(context);
        textView.setText(message);
        // Padding is 20 dp on the left and right and 12 dp on the top and bottom, converted to
        // pixels for the device's density.
        textView.setPadding(ScreenSize.dpToPx(context, 20), ScreenSize.dpToPx(context, 12), ScreenSize.dpToPx(context, 20), ScreenSize.dpToPx(context, 12));
        textView.setTextColor(Color.WHITE);
        // The size is in scaled pixels, so it follows the user's font-size setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        Drawable drawable = RoundedDrawableFactory.createRoundedDrawable(60, Color.BLACK, 100);
        textView.setBackgroundDrawable(drawable);
        //处理居中问题
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(textView);
        return toast;
    }

    public static void showMessage(final String message) {
        ToastUtils.show(message);
    }
}
