/*
 * Holds one order's amount, product id, product name, type and timestamp, each written through its
 * own setter; amount, type and timestamp are stored as int.
 */
package com.vivo.sdkplugin.model;

import com.vivo.unionsdk.loader.DataResponse;

/** One order as the order service answers it. */
public class OrderData extends DataResponse {
    private int amount;
    private String productId;
    private String productName;
    private int type;
    /**
     * Kept as an int, so it holds values only up to 2147483647.
     */
    private int timestamp;

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }
}
