package com.vivo.unionsdk.check;

/** A manifest component (or entry) named by its class or key. */
public class ComponentInfo {
    private final String name;

    public ComponentInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
