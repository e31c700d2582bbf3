package com.vivo.mobilead.nnative;

import android.view.View;

import com.vivo.mobilead.nnative.viewcallback.S14View;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.nnative.viewcallback.S2View;
import com.vivo.mobilead.nnative.viewcallback.S3View;
import com.vivo.mobilead.nnative.viewcallback.S5View;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.nnative.viewcallback.S9View;

/** Tells the click reports which part of an ad a clicked view is, by the S*View kind it is marked with. */
public class NativeManager {
    private static final NativeManager INSTANCE = new NativeManager();

    public static NativeManager getInstance() {
        return INSTANCE;
    }

    /** The kind of ad part the view is marked as (S1View gives 1, ...), 0 for an unmarked view. */
    public int getArea(View view) {
        if (view instanceof S1View) return 1;
        if (view instanceof S2View) return 2;
        if (view instanceof S3View) return 3;
        if (view instanceof S5View) return 5;
        if (view instanceof S7View) return 7;
        if (view instanceof S8View) return 8;
        if (view instanceof S9View) return 9;
        if (view instanceof S14View) return 14;
        return 0;
    }

    /** A click on a marked part of the ad is handled (jumped to) by the SDK itself. */
    public boolean handlerJump(View view) {
        return getArea(view) != 0;
    }
}
