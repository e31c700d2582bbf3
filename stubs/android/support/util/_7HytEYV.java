package android.support.util;

/**
 * Stand-in for the protector's runtime class. The real one binds the native bodies of the
 * calling class from the protector's library, which the project does not hold; this one binds
 * nothing, so the classes load and their native methods stay unbound.
 */
public final class _7HytEYV {
    private _7HytEYV() {
    }

    public static void classes2Init0(int classIndex) {
    }
}
