/*
 * Holds a session start time, zero until set, reached through a static instance field and the
 * static native ooooO0o0, which returns a SessionState.
 */
package analytics.data.session;

import android.support.util._7HytEYV;

@SuppressWarnings("All")

public class SessionState {

    public long startTime = 0;

    public static SessionState instance;

    static {
        _7HytEYV.classes2Init0(397);
    }

    public static native SessionState ooooO0o0();

}
