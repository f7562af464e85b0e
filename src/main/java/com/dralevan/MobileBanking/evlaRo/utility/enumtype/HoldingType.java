/*
 * Holding kinds keyed by id, which can be converted from an int or from its string form.
 */
package com.dralevan.MobileBanking.evlaRo.utility.enumtype;

public enum  HoldingType {
	Put (0),
	Call(1),
	None(2),
	Equity(3);

	private final int id;

	HoldingType(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/**
	 * A non-numeric or null string gives None directly. A numeric one goes through the int
	 * overload, so "1" gives Call.
	 */
	public static HoldingType convertToEnum(String holdingTypeString) {
		int holdingType = 0;
		try {
			holdingType = Integer.parseInt(holdingTypeString);
		} catch (NumberFormatException ex) {
			return HoldingType.None;
		}
		return HoldingType.convertToEnum(holdingType);
	}

	/**
	 * An unmatched id such as 5 gives None, the same constant that id 2 gives.
	 */
	public static HoldingType convertToEnum(int holdingType) {
		for (HoldingType type: HoldingType.values()) {
			if (type.getId() == holdingType) {
				return type;
			}
		}

		return None;
	}


}
