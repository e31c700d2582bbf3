package yaq;

/**
 * Stand-in for the GDT SDK protector's runtime. The real class gives the bodies of protected
 * methods from the protector's native library, which the project does not hold; these stay
 * native and unbound, so a call raises UnsatisfiedLinkError.
 */
public final class gdtadv {
    private gdtadv() {
    }

    public static native int getIresult(int id, int flag, Object... args);

    public static native boolean getZresult(int id, int flag, Object... args);

    public static native float getFresult(int id, int flag, Object... args);

    public static native void getVresult(int id, int flag, Object... args);

    public static native Object getobjresult(int id, int flag, Object... args);
}
