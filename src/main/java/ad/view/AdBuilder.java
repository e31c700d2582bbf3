/*
 * Carries a set of view ids and a root View in a Config, and an AdBuilder built from a Config
 * keeps only that View, as adView. The constructor reads every id through Config's static getters
 * but stores none of them, so only the view survives in the builder. Config's methods that take an
 * int id and return a Config, and the one that returns an AdBuilder, are native.
 */
package ad.view;

import android.support.util._7HytEYV;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.Collections;

public class AdBuilder {
    public View adView;

    static {
        _7HytEYV.classes2Init0(434);
    }

    /**
     * config must be non-null, since each getter dereferences it; a null config throws
     * NullPointerException at the first getter call. The id locals are dropped when the
     * constructor returns.
     */
    public AdBuilder(@NonNull Config config){
        int layoutId = Config.getLayoutId(config);
        int iconId = Config.getIconId(config);
        int closeId = Config.getCloseId(config);
        int ctaId = Config.getCtaId(config);
        int descId = Config.getDescId(config);
        int downloadId = Config.getDownloadId(config);
        int titleId = Config.getTitleId(config);
        int tagId = Config.getTagId(config);
        // adView is the same reference as config.view, so a change made to that view shows through
        // both.
        adView = Config.getView(config);
        int logoId = Config.getLogoId(config);
        int bodyId = Config.getBodyId(config);
        int mediaId = Config.getMediaId(config);

    }

    public native View ooooO0o0();

    public static final class Config{

        /**
         * layoutId is final and the constructor always sets it to 0, so getLayoutId returns 0 for
         * every Config.
         */
        public final int layoutId;
        /**
         * These ids are public and mutable; until something assigns them, they hold Java's default
         * of 0.
         */
        public int iconId;
        public int titleId;
        public int descId;
        public int mediaId;
        public int downloadId;
        public int ctaId;
        public int closeId;
        public int logoId;
        public int tagId;
        public int bodyId;
        public View view;

        static {
            _7HytEYV.classes2Init0(684);
        }

        public Config(View view) {
            Collections.emptyMap();
            this.layoutId = 0;
            this.view = view;
        }

        /**
         * These static accessors take the Config as an argument rather than acting on this. Each
         * returns its field as is and throws NullPointerException for a null config.
         */
        public static int getLayoutId(Config config) { return config.layoutId; }
        public static int getTagId(Config config) { return config.tagId; }
        public static int getBodyId(Config config) { return config.bodyId; }
        public static int getLogoId(Config config) { return config.logoId; }
        public static int getTitleId(Config config) { return config.titleId; }
        public static int getDescId(Config config) { return config.descId; }
        public static int getDownloadId(Config config) { return config.downloadId; }
        public static int getCtaId(Config config) { return config.ctaId; }
        public static int getCloseId(Config config) { return config.closeId; }
        public static int getMediaId(Config config) { return config.mediaId; }
        public static int getIconId(Config config) { return config.iconId; }
        public static View getView(Config config) { return config.view; }

        @NonNull
        public final native Config O0O0OOo0(int id);
        @NonNull
        public final native Config O0OOOO0(int id);
        @NonNull
        public final native Config OOOOO0oo(int id);
        @NonNull
        public final native Config oOOooO(int id);
        @NonNull
        public final native Config ooo0Oo0(int id);
        @NonNull
        public final native Config ooooO0O0(int id);
        @NonNull
        public final native AdBuilder OOO0oo0();

    }
}
