package app.core;

/**
 * 对齐方式常量类
 */
public @interface Alignment {
    /**
     * 上对齐
     */
    int TOP = 1;
    /**
     * 下对齐
     */
    int BOTTOM = -1;
    /**
     * 左对齐
     */
    int LEFT = -1;
    /**
     * 右对齐
     */
    int RIGHT = 1;
    /**
     * 居中对齐
     */
    int CENTER = 0;
    /**
     * X轴默认对齐方式
     */
    int DEFAULT_X = LEFT;
    /**
     * Y轴默认对齐方式
     */
    int DEFAULT_y = TOP;
}
