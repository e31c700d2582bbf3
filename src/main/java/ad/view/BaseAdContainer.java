package ad.view;

import android.content.Context;
import android.view.View;

import ad.sdk.core.banner.AdData;
import sdk.ads.core.ui.interaction.click.ClickArea;

/**
 * A native ad bound to its data. NativeAdBinder is the one that the ad views take: its
 * accessors are native. The ad views read the data back through getADParam() and report taps on
 * the app info through onViewClick.
 */
public abstract class BaseAdContainer {
    private final AdData data;
    public Listener listener;

    public BaseAdContainer(Context context, AdData data) {
        this.data = data;
    }

    public AdData getADParam() {
        return data;
    }

    /**
     * Hands a tap on one part of the ad's app info, tagged with that part, to the listener.
     */
    public void onViewClick(ClickArea area, View view) {
        if (listener != null) {
            listener.onViewClick(area, view);
        }
    }

    public abstract View getMediaView();

    public abstract String getButtonText();

    public abstract String getDesc();

    public abstract String getTitle();

    public interface Listener {
        void onViewClick(ClickArea area, View view);
    }

    public static class Params {
    }

    public static class Options {
    }

    /**
     * Hears the download of the ad's app.
     */
    public interface DownloadListener2 {
        void appInstalled();

        void downloadActive(int progress);

        void downloadFailed(int code, String msg);

        void downloadFinished();
    }
}
