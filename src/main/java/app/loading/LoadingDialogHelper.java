/*
 * Keeps dialog state for the loading package: a visibility flag, a dismissed flag, a string-keyed
 * count map and a BaseDialog reference, plus one static instance created when the class
 * initializes. The static getState, setVisible and isVisible helpers let code outside an instance
 * reach private members. The remaining behaviour, including layout parameters and text
 * measurement, sits in native methods.
 */
package app.loading;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;
import app.dialog.base.BaseDialog;

import android.app.Dialog;
import android.os.Build;
import android.support.util._7HytEYV;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载弹窗帮助类
 */
public class LoadingDialogHelper {

    private Map<String, Integer> counts = new HashMap<>();

    /**
     * 互斥 判断
     */
    public boolean dismissed = false;

    static {
        _7HytEYV.classes2Init0(682);
    }

    /**
     * Built after the static initializer block above has run, because static initializers execute
     * in source order.
     */
    private static LoadingDialogHelper instance = new LoadingDialogHelper();
    private BaseDialog sharedState;

    public static String tag = StringDecoder.decode(new byte[]{}, 77);
    private static final String key = StringDecryptor.decrypt(new byte[]{}, 84);
    private boolean visible;

    /**
     * Passes the private native method's int result through unchanged; a null helper throws
     * NullPointerException.
     */
    public static int getState(LoadingDialogHelper helper) {
        return helper.O0O0OOo0();
    }

    /**
     * Stores the flag and echoes it back, so a caller can assign and test in one expression;
     * nothing is shown or hidden here.
     */
    public static boolean setVisible(LoadingDialogHelper helper, boolean visible) {
        helper.visible = visible;
        return visible;
    }

    public static boolean isVisible(LoadingDialogHelper helper) {
        return helper.visible;
    }

    public static native LoadingDialogHelper oO0();
    public native void O0OOOO0(boolean flag);
    public native void Ooooo0();
    public native void Oo0O0o0(boolean isShow);


    private native int O0O0OOo0();

    private native WindowManager.LayoutParams O0oo0o0(Dialog dialog, float alpha);

    public native WindowManager.LayoutParams OOO0oo0();


    /**
     * 简单的文本测量
     *
     * @param text  文本
     * @param textSize  字体大小
     * @return  测量结果 宽度
     */
    private native int o0o0ooO0(String text, float textSize);

    private native void oO0o0O();

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public native void OOo0Oo();


}
