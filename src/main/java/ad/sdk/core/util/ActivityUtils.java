/*
 * Checks whether an Activity can still be used, and finds the Activity behind a Context by walking
 * its ContextWrapper chain.
 */
package ad.sdk.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

public class ActivityUtils {


    public static boolean isActivityAlive(Activity activity) {
        if (activity == null) {
            return false;
        }
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices can only be
        // checked with isFinishing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !activity.isFinishing() && !activity.isDestroyed();
        }

        return !activity.isFinishing();
    }
    /**
     * 沿 Context 链获取Activity
     *
     * @param context 上下文
     * @return 找不到时为 null
     */
    public static Activity getActivity(Context context) {
        if (!(context instanceof ContextWrapper)) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else {
            // Recurses through base contexts until it reaches an Activity or a non-wrapper
            // context. An Application, for example, wraps a base that is not a ContextWrapper, so
            // the walk ends in null.
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            return getActivity(baseContext);
        }
    }



}
