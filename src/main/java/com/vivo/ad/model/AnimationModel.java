package com.vivo.ad.model;

/** What an animation node does: its action type, animation file, click box and shake settings. */
public class AnimationModel {
    public static final int TYPE_CLICK = 1;
    public static final int TYPE_SLIDE = 2;
    public static final int TYPE_SHAKE = 7;

    private int type;
    private String path;
    private Padding padding;
    private ShakeConfig shakeConfig;

    public static boolean isClickType(int type) {
        return type == TYPE_CLICK;
    }

    public static boolean isSlideType(int type) {
        return type == TYPE_SLIDE;
    }

    /** The shake action, which starts the download by itself. */
    public static boolean isDownloadType(int type) {
        return type == TYPE_SHAKE;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPadding(Padding padding) {
        this.padding = padding;
    }

    public ShakeConfig getShakeConfig() {
        return shakeConfig;
    }

    public void setShakeConfig(ShakeConfig shakeConfig) {
        this.shakeConfig = shakeConfig;
    }
}
