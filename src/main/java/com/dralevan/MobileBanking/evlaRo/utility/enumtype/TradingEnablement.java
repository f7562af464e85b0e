/*
 * Trading enablement flag that Gson maps from and to the strings "0" and "1".
 */
package com.dralevan.MobileBanking.evlaRo.utility.enumtype;

import com.google.gson.annotations.SerializedName;

public enum TradingEnablement {
    @SerializedName("0")NotEnabledForTrading,
    @SerializedName("1")EnabledForTrading;
}
