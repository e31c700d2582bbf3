/*
 * Only a holder for ActionInfo, an unchangeable x/y pair that dialog listeners receive with each
 * action id and click type.
 */
package com.vivo.mobilead.unified.base.view.dialog;

/**
 * 弹窗按钮点击的位置
 */
public final class ActionHelper {
    private ActionHelper() {
    }

    public static class ActionInfo {
        private final int x;
        private final int y;

        public ActionInfo(int x, int y) {
            this.x = x;
            this.y = y;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }
    }
}
