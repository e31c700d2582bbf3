/*
 * Draws an animatable spinner that holds a list of Dot records, a list of per-index Property
 * objects, a list of ValueAnimator objects, two Paint objects and a text label. The constructor
 * runs three private native setup steps in a fixed order. The static getDotAlpha, setDotAlpha and
 * getAnimators helpers expose private state without widening field access. start, stop and
 * isRunning satisfy Animatable, while draw, onBoundsChange, setAlpha and setColorFilter satisfy
 * Drawable.
 */
package app.loading.spinner;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.util._7HytEYV;
import android.util.Property;

import java.util.List;

/**
 * 加载小菊花可绘制对象
 *
 */
public class SpinnerDrawable extends Drawable implements Animatable {
    private static final long ANIMATION_DURATION = 800;
    private Paint trackPaint;
    private Paint dotPaint;
    private int radius;
    private List<Dot> dots;
    private List<Property<SpinnerDrawable, Integer>> indexProperties;
    /**
     * Field initializers run before the constructor body, so the native setup steps start from 8
     * dots of size 30 unless they change these values.
     */
    private int dotCount = 8;  // 点的数量
    private int dotSize = 30;  // 点的尺寸
    private int width;
    private int height;
    private int size;
    private String text;  // 文本
    private List<ValueAnimator> animators;

    static {
        _7HytEYV.classes2Init0(696);
    }

    /**
     * text is assigned before any setup step, so all three native calls see it; they then run in
     * exactly the order written here.
     */
    public SpinnerDrawable(Context context, String text) {
        this.text = text;  
        oO0(context);  
        O0O0OOo0();  
        o0o0ooO0();  
    }

    /**
     * Forwards the index to a private native method and returns its int; a null spinner throws
     * NullPointerException.
     */
    public static int getDotAlpha(SpinnerDrawable spinner, int index) {
        return spinner.O0OOOO0(index);
    }

    /**
     * Forwards the index and alpha to a private native method; any range checking happens there,
     * not in this bridge.
     */
    public static void setDotAlpha(SpinnerDrawable spinner, int index, int alpha) {
        spinner.oO0o0O(index, alpha);
    }

    /**
     * Returns the field itself as a raw List, not a copy, so a caller's changes affect the
     * drawable's own list; it stays null unless a native setup step assigns it.
     */
    public static List getAnimators(SpinnerDrawable spinner) {
        return spinner.animators;
    }

    /** 
    * 初始化画笔 
    */ 
    private native void O0O0OOo0();

    /** 
    * 初始化点
    */ 
    private native void o0o0ooO0();

    /** 
    * 创建索引属性
    * @param i 索引
    * @return 索引属性
    */ 
    private native Property<SpinnerDrawable, Integer> O0oo0o0(int i);

    /** 
    * 初始化尺寸
    * @param context 上下文
    */ 
    private native void oO0(Context context);

    /** 
    * 获取不透明度
    * @return 不透明度
    */ 
    @Override
    @SuppressLint("WrongConstant")
    public native int getOpacity();

    /** 
    * 创建动画
    * @param holder 属性值持有者
    * @return 动画对象
    */ 
    private native ObjectAnimator OOO0oo0(PropertyValuesHolder holder);

    /** 
    * 初始化动画
    */ 
    private native void Oo0O0o0(Context context);

    /** 
    * 设置透明度
    * @param index 索引
    * @param alpha 透明度
    */ 
    private native void oO0o0O(int index, int alpha);

    /** 
    * 获取指定索引的透明度
    * @param index 索引
    * @return 透明度
    */ 
    private native int O0OOOO0(int index);

    
    /** 
    * 开始动画
    */ 
    @Override
    public native void start();

    /** 
    * 清除动画
    */
    private native void Ooooo0();

    /** 
    * 停止动画
    */
    @Override
    public native void stop();

    /** 
    * 是否正在运行
    * @return 是否正在运行
    */
    @Override
    public native boolean isRunning();

    /** 
    * 绘制
    * @param canvas 画布
    */
    @Override
    public native void draw(Canvas canvas);


    @Override
    public native void onBoundsChange(Rect bounds);

    @Override
    public native void setAlpha(int alpha);

    
    @Override
    public native void setColorFilter(ColorFilter colorFilter);

    
    /**
     * Non-static inner class, so each Dot holds a reference to its enclosing SpinnerDrawable and
     * can only be created through an instance.
     */
    public class Dot {
        private int alpha;
        private int x;
        private int y;

        static {
            _7HytEYV.classes2Init0(190);
        }

        /**
         * Stores the starting alpha and coordinates exactly as given, with no range check.
         */
        public Dot(int alpha, int x, int y) {
            this.alpha = alpha;
            this.x = x;
            this.y = y;
        }

        public native int ooooO0o0();

        public native int OOOOO0oo();

        public native int OO0oo();

        public native void O0OOOO0(int y);

        public native void O0oo0o0(int x);

        public native void OOO0oo0(int alpha);

    }
}
