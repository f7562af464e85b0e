/*
 * Options trading permission levels, which Gson reads from the strings "0" to "6". The enum also
 * checks the selected account in the shared investment state.
 */
package com.dralevan.MobileBanking.evlaRo.utility.enumtype;

import com.google.gson.annotations.SerializedName;

import app.invest.InvestState;

public enum OptionsTradingLevel
{
	@SerializedName("0") NoOptionsTradingAllowed,
	@SerializedName("1") CoveredCallsAndPutsOnly,
	@SerializedName("2") LongCallsAndPuts,
	@SerializedName("3") SpreadsAndStraddles,
	@SerializedName("4") UncoveredPuts,
	@SerializedName("5") UncoveredCalls,
    @SerializedName("6") UncoveredIndexPositions;

	/**
	 * True only when options data and a selected account both exist and that account's level is
	 * NoOptionsTradingAllowed. Missing data gives false, so a caller that uses this to block
	 * options trading will not block it when data is absent.
	 */
	public static boolean optionsTradingNotAllowed() {
		return InvestState.getInstance().getOptionsData() != null
				&& InvestState.getInstance().getOptionsData().getSelectedAccount() != null
				&& InvestState.getInstance().getOptionsData().getSelectedAccount().getOptionsTradingLevel() == OptionsTradingLevel.NoOptionsTradingAllowed;
	}
}
