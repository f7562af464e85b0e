package com.evdedex.infra;

import callbacks.Callback;

/**
 * The start parameters of the messaging SDK: the brand id and app id of the account, and the callback that
 * learns whether the start succeeded.
 */
public class i_2 {
    private final String brandId;
    private final String appId;
    private final Callback callback;

    public i_2(String brandId, String appId, Callback callback) {
        this.brandId = brandId;
        this.appId = appId;
        this.callback = callback;
    }

    /** The brand id. */
    public String a() {
        return brandId;
    }

    /** The app id. */
    public String b() {
        return appId;
    }

    /** The start callback. */
    public Callback c() {
        return callback;
    }
}
