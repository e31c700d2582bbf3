/*
 * Adapts a single index of a SpinnerDrawable to android.util.Property so an animator can read and
 * write an Integer through get and set. Each instance covers one fixed index, and the value type
 * and name are passed straight to the Property superclass.
 */
package app.loading.spinner;

import android.support.util._7HytEYV;
import android.util.Property;

/**
 * 索引属性类
 *
 */
public class IndexProperty extends Property<SpinnerDrawable, Integer> {
    public final SpinnerDrawable spinner;
    public final int index;

    static {
        _7HytEYV.classes2Init0(18);
    }

    public IndexProperty(SpinnerDrawable spinnerDrawable, Class integerClass, String alpha, int index) {
        super(integerClass, alpha);
        this.spinner = spinnerDrawable;
        this.index = index;
    }

    @Override
    public native void set(SpinnerDrawable spinnerDrawable, Integer alpha);

    @Override
    public native Integer get(SpinnerDrawable object);
}
