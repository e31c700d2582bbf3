/*
 * A static hook with no state; notifyShow returns at once without any effect.
 */
package com.vivo.mobilead.nnative;

/**
 * 广告展示通知：激励视频页面曝光时调用。展示的上报已由页面自身完成，这里不再另行处理
 */
public final class NativeBridge {
    private NativeBridge() {
    }

    public static void notifyShow() {
    }
}
