package ad.sdk.core.impl.common.net;

public class Priority {
    /** High runs at once; Low waits its turn on one thread. */
    public enum Level {
        High, Low
    }
}
