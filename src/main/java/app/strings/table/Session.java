/*
 * Declares a session type with a start, stop and reset lifecycle, a callback hook, a ratio and
 * label query, an int-keyed binding and a three-int configuration entry; no method body carries
 * logic.
 */
package app.strings.table;

import app.ads.sdk.core.internal.events.callbacks.Binding;
import app.ads.sdk.core.internal.events.callbacks.Callback;

public class Session {

    public void start() { throw null; }

    public boolean isActive() { throw null; }

    public String getLabel() { throw null; }

    public void attach(Callback listener) { throw null; }

    public double getRatio() { throw null; }

    public void bind(int humanValue, Binding binding) { throw null; }

    public void stop() { throw null; }

    public void reset() { throw null; }

    public void configure(int index, int numWorkers, int accumulate) { throw null; }
}
