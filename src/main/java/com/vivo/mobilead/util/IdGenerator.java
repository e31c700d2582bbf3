package com.vivo.mobilead.util;

import android.view.View;

/** Ids for views made in code, unique in the app. */
public final class IdGenerator {
    private IdGenerator() {
    }

    public static int generateId() {
        return View.generateViewId();
    }
}
