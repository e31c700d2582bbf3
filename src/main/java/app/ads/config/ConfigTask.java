package app.ads.config;

import android.support.util._7HytEYV;

import com.vivo.ad.model.b;

public class ConfigTask implements Runnable {
    public final b model;

    // initialises the native part of this class
    static {
        _7HytEYV.classes2Init0(581);
    }

    public ConfigTask(b model) {
        this.model = model;
    }

    @Override
    public native void run();
}
