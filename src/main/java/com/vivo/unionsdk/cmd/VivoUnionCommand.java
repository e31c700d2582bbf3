/*
 * A BaseCommand built with 10020 that carries an eventId and its content string.
 */
package com.vivo.unionsdk.cmd;

public class VivoUnionCommand extends BaseCommand {
    public VivoUnionCommand() {
        super(10020);
    }

    public void setCommandParams(String eventId, String content) {
        put("eventId", eventId);
        put("content", content);
    }
}
