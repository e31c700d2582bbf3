/*
 * Runs a countdown clock of 9,999,000 ms (9999 s) that ticks every 0x1F4 = 500 ms. Each tick sends
 * the clock's elapsed milliseconds to the ExpiryWatcher. The constructor attaches the tick
 * listener before configure registers this host with a Provider found through the owner's context.
 * The host also exposes its PendingQueue as a PendingSource.
 */
package app.timer;

import app.ads.sdk.core.internal.inject.providers.Provider;
import app.ads.sdk.core.internal.model.AdInfo;
import app.ads.sdk.core.internal.registry.PendingQueue;
import app.ads.sdk.core.internal.registry.PendingSource;
import app.ads.sdk.core.internal.registry.ServiceRegistry;
import app.ads.sdk.core.internal.registry.TypeCapture;
import ad.sdk.core.util.CountdownTimer.CallbackCountdownTimer;
import ad.sdk.core.util.CountdownTimer.TickListener;

/**
 * Drives an {@link ExpiryWatcher} from a {@link CallbackCountdownTimer}
 * that ticks every 500 ms.
 */
public class TimerHost implements PendingSource {

    /**
     * Created with the instance, and the same queue is returned by getPending on every call.
     */
    public final PendingQueue pending = new PendingQueue();

    public final CallbackCountdownTimer clock = new CallbackCountdownTimer(9999000L,
            0x1F4L);

    public TimerHost(AdInfo owner, ExpiryWatcher watcher) {
        clock.setListener(new TickListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Reads the elapsed time through the static accessor, which returns this host's
                // clock field.
                long elapsed = getClock(TimerHost.this).getElapsedMillis();

                watcher.checkDeadline(elapsed);
            }

            @Override
            public void onFinish() {
            }
        });

        configure(owner, clock);
        throw null;
    }

    public static CallbackCountdownTimer getClock(TimerHost self) {
        return self.clock;
    }

    public final void configure(AdInfo owner, CallbackCountdownTimer clock) {
        // The Provider is looked up in the registry by the owner's context and by class.
        Provider provider = ServiceRegistry.get(owner.getContext(), Provider.class);

        // The empty braces create an anonymous subclass, so the Object type argument is kept in
        // its generic superclass.
        provider.provide().register(new TypeCapture<Object>(this) {
        });
        throw null;
    }

    @Override
    public PendingQueue getPending() {
        return this.pending;
    }
}
