/*
 * Holds a rendered template view and its VafContext until release clears both, after which both
 * getters return null.
 */
package com.vivo.mobilead.model;

import android.view.View;

import com.vivo.advv.vaf.framework.VafContext;

/**
 * 模板页面的提供者：渲染好的模板视图与其 VafContext，页面关闭时释放
 */
public class AdViewProvider {
    private View view;
    private VafContext vafContext;

    public AdViewProvider(View view, VafContext vafContext) {
        this.view = view;
        this.vafContext = vafContext;
    }

    public View getView() {
        return view;
    }

    public VafContext getVafContext() {
        return vafContext;
    }

    /**
     * Only drops this holder's references; nothing is called on the view or the context.
     */
    public void release() {
        view = null;
        vafContext = null;
    }
}
