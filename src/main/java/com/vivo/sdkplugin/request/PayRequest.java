package com.vivo.sdkplugin.request;

import com.vivo.unionsdk.cmd.BaseCommand;

/** Asks the service app for the order that unlocks the app; it answers with command 50203. */
public class PayRequest extends BaseCommand {
    public PayRequest() {
        super(50203);
    }
}
