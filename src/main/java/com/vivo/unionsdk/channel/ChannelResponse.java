package com.vivo.unionsdk.channel;

import com.vivo.unionsdk.loader.DataResponse;

/** The channel server's answer: a result code, the channel text and whether it is valid. */
public class ChannelResponse extends DataResponse {
    private String result;
    private boolean valid;

    public boolean isSuccess() {
        return getCode() == 0;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
