/*
 * Quote sources, which Gson reads and writes as the strings "1", "2" and "3".
 */
package com.dralevan.MobileBanking.evlaRo.utility.enumtype;

import com.google.gson.annotations.SerializedName;

public enum QuoteSource {
	@SerializedName("1") DELAYED,
	@SerializedName("2") BATS,
	@SerializedName("3") NBBO;
}
