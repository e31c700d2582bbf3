/*
 * Mutable record of one ad's descriptive strings and numeric type, with public fields that any
 * code may read or overwrite; the native getters and updateAdInfo work on the same instance.
 */
package ad.banner.internal;

import android.support.util._7HytEYV;

public class AdInfo {

    public int adType;
    public String adTag;
    public String adUnitId;
    public String adPlacement;
    public String adName;
    public String adScene;
    public String adSource;
    public String adExtra;

    public native String getAdScene();

    public native String getAdName();

    native public void updateAdInfo(final String id, final String name, final String source, final int adType);
    static {
        _7HytEYV.classes2Init0(472);
    }
    /**
     * Leaves adType at 0 and adTag, adUnitId and adPlacement at null until they are assigned
     * elsewhere.
     */
    public AdInfo(String name, String adScene, String source, String extra) {
        super();
        this.adName = name;
        this.adScene = adScene;
        this.adSource = source;
        this.adExtra = extra;
    }

}
