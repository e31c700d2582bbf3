package com.vivo.unionsdk.cmd;

import android.app.Activity;

import java.util.Map;

/** Asks the service app to open one of its pages (login 2, pay 3/27/39/40/45, exit 31, ...) over the given activity. */
public class JumpCommand extends BaseCommand {
    public JumpCommand(Activity activity, int jumpType, Map<String, String> values) {
        super(10000);
        setParams(values);
        put("jumpType", jumpType);
        put("orientation", activity.getResources().getConfiguration().orientation);
    }
}
