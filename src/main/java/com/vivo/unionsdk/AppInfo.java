/*
 * Collects manifest parts into four maps keyed by component name plus one meta-data bundle; each
 * add method puts into its own map, so a second entry with the same name replaces the first.
 * Getters hand out the live maps, not copies.
 */
package com.vivo.unionsdk;

import android.os.Bundle;

import com.vivo.unionsdk.check.ActivityEntry;
import com.vivo.unionsdk.check.ComponentInfo;

import java.util.HashMap;
import java.util.Map;

/** The app's own manifest as parsed from its APK: activities, receivers, services, names and meta-data. */
public class AppInfo {
    private final Map<String, ActivityEntry> activities = new HashMap<>();
    private final Map<String, ActivityEntry> receivers = new HashMap<>();
    private final Map<String, ComponentInfo> services = new HashMap<>();
    private final Map<String, ComponentInfo> names = new HashMap<>();
    private Bundle metaData;

    public void addActivity(ActivityEntry entry) {
        activities.put(entry.getName(), entry);
    }

    public void addReceiver(ActivityEntry entry) {
        receivers.put(entry.getName(), entry);
    }

    public void addService(ComponentInfo info) {
        services.put(info.getName(), info);
    }

    public void addName(ComponentInfo info) {
        names.put(info.getName(), info);
    }

    public void setMetaData(Bundle metaData) {
        this.metaData = metaData;
    }

    public Map<String, ActivityEntry> getActivities() {
        return activities;
    }

    /**
     * Returns the receiver map that addReceiver fills.
     */
    public Map<String, ActivityEntry> getActivityMap() {
        return receivers;
    }

    public Map<String, ComponentInfo> getServices() {
        return services;
    }

    /**
     * Returns the map that addName fills.
     */
    public Map<String, ComponentInfo> getComponentMap() {
        return names;
    }

    /**
     * Null until setMetaData is called.
     */
    public Bundle getMetaData() {
        return metaData;
    }
}
