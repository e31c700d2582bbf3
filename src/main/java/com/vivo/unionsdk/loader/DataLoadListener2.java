package com.vivo.unionsdk.loader;

import java.io.InputStream;

/** A listener that takes the answer as a raw stream (a file download). */
public interface DataLoadListener2 extends DataLoadListener {
    void onStreamLoaded(InputStream stream);

    /** A stream listener takes no parsed answer. */
    @Override
    default void onDataLoadSucceeded(DataResponse response) {
    }
}
