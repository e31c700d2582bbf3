/*
 * Abstract base whose single init method takes a Context and returns a boolean.
 */
package app.init;

import android.content.Context;

public abstract class Initializer {
    public abstract boolean init(Context context);
}
