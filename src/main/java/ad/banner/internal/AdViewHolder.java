/*
 * Implements AdHost, giving ad code an Activity, a parent ViewGroup and a way to add an ad View
 * with a string argument; all three methods are native.
 */
package ad.banner.internal;

import android.app.Activity;
import android.support.util._7HytEYV;
import android.view.View;
import android.view.ViewGroup;

public class AdViewHolder implements AdHost {

    @Override
    public native Activity getActivity();

    @Override
    public native void addADView(View view, String arg5);


    @Override
    public native ViewGroup getParent();

    static {
        _7HytEYV.classes2Init0(568);
    }

    /**
     * The agent argument is not kept in any field.
     */
    public AdViewHolder(MsgAgent baseAdAgent) {
        super();
    }

}
