/*
 * Gathers a report's fields under fixed keys in a map that keeps the order fields were first set,
 * and hands out a copy for encoding. Setting a field again replaces its value but keeps its first
 * position.
 */
package com.vivo.mobilead.antifraud.device;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What an anti-fraud report says: the event, the SDK and device, the ids and a stack trace.
 */
public class ReportPayload {
    private final Map<String, String> values = new LinkedHashMap<>();

    public void setEventType(String value) {
        values.put("eventType", value);
    }

    public void setSdkVersion(String value) {
        values.put("sdkVersion", value);
    }

    public void setChannel(String value) {
        values.put("channel", value);
    }

    public void setOsVersion(String value) {
        values.put("osVersion", value);
    }

    public void setDeviceModel(String value) {
        values.put("deviceModel", value);
    }

    public void setVivoAppId(String value) {
        values.put("appId", value);
    }

    public void setVivoPosId(String value) {
        values.put("posId", value);
    }

    public void setPrimaryId(String value) {
        values.put("primaryId", value);
    }

    public void setFileId(String value) {
        values.put("fileId", value);
    }

    public void setAnyId(String value) {
        values.put("anyId", value);
    }

    public void setStackTrace(String value) {
        values.put("stackTrace", value);
    }

    /**
     * A copy, so setters called after this do not change a map already handed to the encoder.
     */
    public Map<String, String> toMap() {
        return new LinkedHashMap<>(values);
    }
}
