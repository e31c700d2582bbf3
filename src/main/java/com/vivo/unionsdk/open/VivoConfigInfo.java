/*
 * appendToMap writes appType, passPrivacy and selfCheck, plus processName when it is set, as
 * strings. fromMap reads them back. initCallback is never put in the map, so it is lost across a
 * round trip.
 */
package com.vivo.unionsdk.open;

import java.util.Map;

/** The channel SDK's start settings; they travel to the client as a string map. */
public class VivoConfigInfo {
    private static final String KEY_APP_TYPE = "appType";
    private static final String KEY_PROCESS_NAME = "processName";
    private static final String KEY_PASS_PRIVACY = "passPrivacy";
    private static final String KEY_SELF_CHECK = "selfCheck";

    /**
     * -1 marks an app type that was never set, and it survives a round trip as "-1".
     */
    private int appType = -1;
    private String processName;
    private boolean passPrivacy;
    private boolean selfCheck;
    private InitCallback initCallback;

    public void appendToMap(Map<String, String> map) {
        map.put(KEY_APP_TYPE, String.valueOf(appType));
        if (processName != null) {
            map.put(KEY_PROCESS_NAME, processName);
        }
        map.put(KEY_PASS_PRIVACY, String.valueOf(passPrivacy));
        map.put(KEY_SELF_CHECK, String.valueOf(selfCheck));
    }

    /**
     * A null map changes nothing.
     */
    public void fromMap(Map<String, String> map) {
        if (map == null) {
            return;
        }
        String type = map.get(KEY_APP_TYPE);
        if (type != null) {
            // A value that is not a number throws NumberFormatException here, before the later
            // fields are read.
            appType = Integer.parseInt(type);
        }
        // Missing keys still overwrite: processName becomes null, and Boolean.parseBoolean turns a
        // missing value or anything but "true" (in any case) into false. For example,
        // {"appType":"2"} sets appType to 2 and both flags to false.
        processName = map.get(KEY_PROCESS_NAME);
        passPrivacy = Boolean.parseBoolean(map.get(KEY_PASS_PRIVACY));
        selfCheck = Boolean.parseBoolean(map.get(KEY_SELF_CHECK));
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public String getProcessName() {
        return processName;
    }

    public boolean isPassPrivacy() {
        return passPrivacy;
    }

    public boolean isSelfCheck() {
        return selfCheck;
    }

    public InitCallback getInitCallback() {
        return initCallback;
    }

    public void setInitCallback(InitCallback initCallback) {
        this.initCallback = initCallback;
    }
}
