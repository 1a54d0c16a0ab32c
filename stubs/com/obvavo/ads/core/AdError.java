// Stand-in for the obvavo ads framework (the host that loads this plug-in): only what the adapter and its example call.
package com.obvavo.ads.core;

public class AdError {

    public static final AdError AD_NOT_READY = new AdError(-1, "ad is not ready", "not ready");
    public static final AdError AD_SHOWN = new AdError(-2, "ad is shown already", "shown");
    public static final AdError AD_CONTAINER_NULL = new AdError(-3, "ad container is null", "container null");
    public static final AdError AD_ITEM_NULL = new AdError(-4, "ad has no item", "item null");

    private final int code;
    private final String msg;
    private final String shortMsg;

    public AdError(int code, String msg, String shortMsg) {
        this.code = code;
        this.msg = msg;
        this.shortMsg = shortMsg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getShortMsg() {
        return shortMsg;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", msg=" + msg + "}";
    }
}
