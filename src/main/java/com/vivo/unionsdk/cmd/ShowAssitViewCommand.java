/*
 * A BaseCommand built with 10016 that carries a width, a height, a fullscreen flag and a reason
 * string under matching keys.
 */
package com.vivo.unionsdk.cmd;

public class ShowAssitViewCommand extends BaseCommand {
    public ShowAssitViewCommand() {
        super(10016);
    }

    public void setCommandParams(int width, int height, boolean fullscreen, String reason) {
        put("width", width);
        put("height", height);
        put("fullscreen", fullscreen);
        put("reason", reason);
    }
}
