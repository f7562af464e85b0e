/*
 * Asset classes keyed by numeric id, which can be converted from an int or from its string form.
 */
package com.dralevan.MobileBanking.evlaRo.utility.enumtype;

public enum AssetClass {
	Strategy(0),
	Equity(1),
	Option(2),
	FixedIncome(3),
	MutualFund(4),
	Future(5),
	Unquotable(99);

	private final int id;

	private AssetClass(int id) {
		this.id = id;
	}

	/**
	 * Parses the string and hands it to the int overload. A non-numeric or null string ends in
	 * Unquotable; for example, "3" gives FixedIncome and "x" gives Unquotable.
	 */
	public static AssetClass convertToEnum(String strValue) {
		int intValue = 99;
		try {
            intValue = Integer.parseInt(strValue);
            return AssetClass.convertToEnum(intValue);
		} catch (NumberFormatException e) {
		}

        return AssetClass.Unquotable;
	}

	public int getId() {
		return id;
	}

	/**
	 * An id with no match, such as 7, keeps the Unquotable default.
	 */
	public static AssetClass convertToEnum(int assetClass) {
		AssetClass returns =  Unquotable;
				
		for(AssetClass ac :AssetClass.values()){
			if(assetClass == ac.getId()){
				returns = ac;					
				break;
			}			
		} 
		return returns;	
	}
}
