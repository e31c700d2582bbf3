/*
 * Command 10012, naming one vibration effect by its int id sent as text.
 */
package com.vivo.unionsdk.cmd;

public class GameVibrateCommand extends BaseCommand {
    public GameVibrateCommand() {
        super(10012);
    }

    public void setEffectID(int effectId) {
        put("effectId", effectId);
    }
}
