package com.vivo.unionsdk.open.shared;

import android.app.Activity;

/** An activity with the last lifecycle state the SDK saw for it. */
public class ActivityInfo {
    public Activity mActivity;
    public int mState;

    public ActivityInfo(Activity activity, int state) {
        mActivity = activity;
        mState = state;
    }
}
