package com.evdedex.infra;

/**
 * Network state of the messaging SDK: b() is true when the device has a network with internet access.
 */
public final class k_2 {

    private k_2() {
    }

    public static boolean b() {
        return Infra.instance.isNetworkAvailable();
    }
}
