package com.vivo.mobilead.antifraud.task;

/**
 * A task that submits itself to one of {@link HandlerManager}'s threads (the main thread when it
 * is not a background task).
 */
public abstract class TimedTask implements Runnable {
    private static final int MAIN_HANDLER = 3;
    private final int whichHandler;
    private final boolean atFront;
    private final long delay;
    private final boolean cleanOld;

    public TimedTask(boolean background, int whichHandler) {
        this(background, whichHandler, false, 0L, false);
    }

    public TimedTask(boolean background, int whichHandler, boolean atFront, long delay, boolean cleanOld) {
        this.whichHandler = background ? whichHandler : MAIN_HANDLER;
        this.atFront = atFront;
        this.delay = delay;
        this.cleanOld = cleanOld;
    }

    public final void submit() {
        HandlerManager.getInstance().postInternal(this, whichHandler, atFront, delay, cleanOld);
    }
}
