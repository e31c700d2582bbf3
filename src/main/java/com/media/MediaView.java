package com.media;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view that holds an ad's image or video inside PermissionDialogView.
 */
public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
