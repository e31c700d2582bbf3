/*
 * Holds a load failure code; only code 0 gets a preset message, and any other code leaves
 * getMessage returning null.
 */
package com.vivo.unionsdk.loader;

import app.crypto.StringDecoder;

/**
 * 数据加载失败原因
 */
public class LoadError {
    private int code;
    /**
     * 自定义提示消息
     */
    private String message;

    public LoadError(int type) {
        this.code = type;
        if (type == 0) {
            this.message = StringDecoder.decode(new byte[0], 60);
        }
    }

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }
}
