package com.vivo.sdkplugin.model;

import com.vivo.unionsdk.cmd.BaseCommand;

/** Asks the service app to verify the app's licence; it answers with command 50202. */
public class VerifyPayload extends BaseCommand {
    public VerifyPayload() {
        super(50202);
    }
}
