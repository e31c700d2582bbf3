package com.vivo.unionsdk.check;

/** A meta-data entry that the manifest must hold: its key and, when given, its value. */
public class ActionInfo extends ComponentInfo {
    private final String value;

    public ActionInfo(String name, String value) {
        super(name);
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
