/*
 * Instrument kinds with numeric ids. They can be resolved from an id or a constant name, and a few
 * have a display label.
 */
package com.dralevan.MobileBanking.evlaRo.utility.enumtype;

public enum InstrumentType {
	 CS(1), // Common Stock
	 ETF(2), // Exchange-Traded Fund
	 IN(3), // Index
	 MF(4),	 // Mutual Fund
	 DR(5), // Depository Receipt
	 ETN(6), //Exchange-Traded Note
	 PR(7),
	 ADR(8),
	 OP(9),
	 CL(10), //Futures Contract
	 Strategy(11),
	 LegOption(12),
	 None(999);

 	public static final String OP_STRING = "OP";
	private final int id;
	private InstrumentType(int id) {
		this.id = id;		
	}	
	public int getId() {
		return id;
	}
	
	/**
	 * Unknown ids fall back to None, whose id is 999.
	 */
	public static InstrumentType convertIntToEnum(int instrumentId) {
		for (InstrumentType e : InstrumentType.values()) {
			if( e.getId() == instrumentId){
				return e;
			}
			
		}
		return InstrumentType.None;
	}

	/**
	 * Exact, case-sensitive match on the constant name: "OP" gives OP, but "op" gives None.
	 */
	public static InstrumentType convertStringToEnum(String stringType) {
		for (InstrumentType e: InstrumentType.values()) {
			if (e.toString().equals(stringType))
				return e;
		}
		return InstrumentType.None;
	}

	/**
	 * Only five kinds get a label; the rest, such as ETN or None, read "Unknown". A null argument
	 * throws, because a switch on an enum dereferences it.
	 */
	public static String convertEnumToString(InstrumentType input) {

		switch (input) {
		case CS:
			return "Stock";
		case ETF:
			return "Exchange-Traded Fund";
		case IN:
			return "Index";
		case MF:
			return "Mutual Fund";
		case OP:
			return "Option";
		default:
			return "Unknown";
		}

	}
}
