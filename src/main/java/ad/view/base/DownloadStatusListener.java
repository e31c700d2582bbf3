/*
 * Implements BaseAdContainer.DownloadListener2 for one TextAdView and one TextView, both final and
 * fixed at construction. All four handlers, for install, progress, failure with a code and
 * message, and finish, are native methods.
 */
package ad.view.base;

import android.support.util._7HytEYV;
import android.widget.TextView;

import ad.view.BaseAdContainer;

public class DownloadStatusListener implements BaseAdContainer.DownloadListener2 {
    public final TextAdView adView;
    public final TextView textView;

    static {
        _7HytEYV.classes2Init0(842);
    }

    public DownloadStatusListener(TextAdView adView, TextView textView) {
        this.adView = adView;
        this.textView = textView;
    }

    @Override
    public native void appInstalled();

    @Override
    public native void downloadActive(int progress);

    @Override
    public native void downloadFailed(int code, String msg);

    @Override
    public native void downloadFinished();
}
