package com.vivo.mobilead.model;

import android.view.View;

import com.vivo.advv.vaf.framework.VafContext;

/** Gives a reward video page its template view and the template context it was built in, and frees them. */
public interface AdViewProvider {
    View getView();

    VafContext getVafContext();

    void release();
}
