/*
 * Gathers the SDK's manifest requirements into nine lists that callers fill through add methods
 * and read through getters that return the live lists. Overloads send entries to different lists
 * by argument type: addComponent puts an ActivityEntry in the required activities but a
 * ComponentInfo in the forbidden services, and addReceiver puts an ActivityEntry in the forbidden
 * activities but a ComponentInfo in the required services. ArrayLists keep duplicates and
 * insertion order.
 */
package com.vivo.unionsdk.check;

import java.util.ArrayList;

/** What the SDK's manifest config asks of the app's manifest: required, forbidden and conflicting entries. */
public class ManifestConfig {
    private final ArrayList<ActivityEntry> activities = new ArrayList<>();
    private final ArrayList<ActivityEntry> forbiddenActivities = new ArrayList<>();
    private final ArrayList<ActivityEntry> conflictingActivities = new ArrayList<>();
    private final ArrayList<ComponentInfo> services = new ArrayList<>();
    private final ArrayList<ComponentInfo> forbiddenServices = new ArrayList<>();
    private final ArrayList<ActionInfo> metaDataItems = new ArrayList<>();
    private final ArrayList<String> primaryResources = new ArrayList<>();
    private final ArrayList<String> secondaryResources = new ArrayList<>();
    private final ArrayList<String> tertiaryResources = new ArrayList<>();

    public void addComponent(ActivityEntry activity) {
        activities.add(activity);
    }

    public void addReceiver(ActivityEntry activity) {
        forbiddenActivities.add(activity);
    }

    /**
     * Goes to the conflicting list, not to activities.
     */
    public void addActivity(ActivityEntry activity) {
        conflictingActivities.add(activity);
    }

    public void addReceiver(ComponentInfo service) {
        services.add(service);
    }

    public void addComponent(ComponentInfo service) {
        forbiddenServices.add(service);
    }

    /**
     * Duplicates are kept, and nothing checks for a repeated key.
     */
    public void addAction(ActionInfo meta) {
        metaDataItems.add(meta);
    }

    /**
     * The three resource adders fill the primary, secondary and tertiary lists in that order:
     * addValue, addTag, then addName.
     */
    public void addValue(String resource) {
        primaryResources.add(resource);
    }

    public void addTag(String resource) {
        secondaryResources.add(resource);
    }

    public void addName(String resource) {
        tertiaryResources.add(resource);
    }

    /**
     * Returns the list itself, so changes by the caller show up here.
     */
    public ArrayList<ActivityEntry> getActivities() {
        return activities;
    }

    public ArrayList<ActivityEntry> getForbiddenActivities() {
        return forbiddenActivities;
    }

    public ArrayList<ActivityEntry> getConflictingActivities() {
        return conflictingActivities;
    }

    public ArrayList<ComponentInfo> getServices() {
        return services;
    }

    public ArrayList<ComponentInfo> getForbiddenServices() {
        return forbiddenServices;
    }

    public ArrayList<ActionInfo> getMetaDataItems() {
        return metaDataItems;
    }

    public ArrayList<String> getPrimaryResources() {
        return primaryResources;
    }

    public ArrayList<String> getSecondaryResources() {
        return secondaryResources;
    }

    public ArrayList<String> getTertiaryResources() {
        return tertiaryResources;
    }
}
