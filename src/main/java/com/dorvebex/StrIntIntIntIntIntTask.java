/*
 * Runnable holding a text and five ints, total, totalView, warnNum, interval and showCut, in final
 * fields for its native run. Five same-typed positional ints mean a swapped argument still
 * compiles, so call sites must follow the constructor's order.
 */
package com.dorvebex;

import android.support.util._7HytEYV;

public class StrIntIntIntIntIntTask implements Runnable {
    static {
        _7HytEYV.classes2Init0(773);
    }

    @Override
    public native void run();

    public final String text;
    public final int total;
    public final int totalView;
    public final int warnNum;
    public final int interval;
    public final int showCut;

    public StrIntIntIntIntIntTask(DorveBexActivity activity,String text,int total,int totalView,int warnNum,int interval,int showCut) {
        this.text = text;
        this.total = total;
        this.totalView = totalView;
        this.warnNum = warnNum;
        this.interval = interval;
        this.showCut = showCut;
    }
}
