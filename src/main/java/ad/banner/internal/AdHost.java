package ad.banner.internal;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * What an ad view needs from the screen that shows it: the activity, the parent view and a way
 * to add the ad view.
 */
public interface AdHost {
    Activity getActivity();

    void addADView(View view, String tag);

    ViewGroup getParent();
}
