/*
 * Bid or ask quote side, resolved from an id.
 */
package com.dralevan.MobileBanking.evlaRo.utility.enumtype;

public enum   QuoteSide {
	Bid (0),
	Ask(1),;

	private final int id;

	private QuoteSide(int i) {
		id = i;
	}

	private int getId() {
		return id;
	}

	/**
	 * Any id other than 1, known or not, resolves to Bid.
	 */
	public static QuoteSide convertToEnum(int Id) {
		for (QuoteSide side : QuoteSide.values()) {
			if (side.getId() == Id) {
				return side;
			}

		}
		return QuoteSide.Bid;
	}
}
