/*
 * A mutable ad record whose public fields are read through plain getters. Two derived checks sit
 * on top: whether the ad targets an app package, and whether it is scheduled. The nested Details
 * and PackageSpec hold a key and value pair and a package name.
 */
package ad.sdk.core.model;

import android.text.TextUtils;

import ad.sdk.core.impl.common.format.AdFormat;

/** An ad as the request helper reads it. */
public class AdInfo {

    public static class Details {
        public String key;
        public String value;
    }

    public static class PackageSpec {
        public String packageName;

        public String getPackageName() {
            return packageName;
        }
    }

    public Details details;
    public AdFormat format;
    public int clickCode;
    public int state;
    public PackageSpec packageSpec;
    public AdTaskSpec taskSpec;
    public long scheduledTime;

    public Details getDetails() {
        return details;
    }

    public AdFormat getFormat() {
        return format;
    }

    public int getClickCode() {
        return clickCode;
    }

    public int getState() {
        return state;
    }

    public PackageSpec getPackageSpec() {
        return packageSpec;
    }

    public AdTaskSpec getTaskSpec() {
        return taskSpec;
    }

    public boolean hasTargetPackage() {
        // TextUtils.isEmpty treats a null or empty name as no target, and a null packageSpec gives
        // false too.
        return packageSpec != null && !TextUtils.isEmpty(packageSpec.packageName);
    }

    public String getAppPackage() {
        // Returns null whenever hasTargetPackage is false, so callers never receive an empty name
        // and need to test only for null.
        return hasTargetPackage() ? packageSpec.packageName : null;
    }

    public boolean isScheduled() {
        // Any positive time counts; 0, the default, and negative values mean unscheduled.
        return scheduledTime > 0;
    }

    public long getScheduledTime() {
        return scheduledTime;
    }
}
