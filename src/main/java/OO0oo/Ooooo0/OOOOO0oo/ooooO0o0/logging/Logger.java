/*
 * A single-method logging contract taking a level, tag, message and optional throwable.
 */
package OO0oo.Ooooo0.OOOOO0oo.ooooO0o0.logging;

public interface Logger
{
    void log(final int level, final String tag, final String message, final Throwable throwable);
}
