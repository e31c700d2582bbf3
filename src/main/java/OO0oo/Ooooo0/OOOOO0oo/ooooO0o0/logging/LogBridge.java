/*
 * A Logger implementation holding an enabled flag that starts true, a tag string, a format string,
 * and a static cache map shared by all instances; setEnabled, registerTags and log are native.
 */
package OO0oo.Ooooo0.OOOOO0oo.ooooO0o0.logging;

import android.support.util._7HytEYV;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import java.util.HashMap;
import java.util.List;

public class LogBridge implements Logger
{
    public boolean enabled = true;
    public String tag = StringDecoder.decode(new byte[]{}, 146);
    public String format = StringDecryptor.decrypt(new byte[]{}, 253);
    /**
     * Created in the static initializer after classes2Init0 runs, so the map exists before any
     * instance is built and is shared by every LogBridge.
     */
    public static HashMap<String, String> cache;
    static {
        _7HytEYV.classes2Init0(279);
        cache = new HashMap<>();
    }

    public native void setEnabled(boolean enabled);

    public static native void registerTags(List<String> tags);

    @Override
    public native void log(int level, String tag, String msg, Throwable tr);

}
