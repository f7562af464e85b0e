/*
 * Option kinds with ids. They can be converted from a holding type, a name in any letter case, or
 * an id.
 */
package com.dralevan.MobileBanking.evlaRo.utility.enumtype;

public enum OptionType {
    None(0),
    Call(1),
    Put(2),
    Equity(3),;

    private final int id;

    OptionType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Maps by meaning, not by id: HoldingType.Put is 0 but OptionType.Put is 2. HoldingType.None,
     * or a null argument, gives null rather than None.
     */
    public static OptionType convertOptionTypeByHolding(HoldingType holdingType) {
        if (holdingType != null) {
            switch (holdingType) {
                case Equity:
                    return Equity;
                case Call:
                    return Call;
                case Put:
                    return Put;
            }
        }
        return null;
    }

    /**
     * Compares lower-cased text, so "CALL" and "call" both give Call. "none" gives null, and a
     * null argument throws when toLowerCase is called.
     */
    public static OptionType convertOptionTypeByString(String typeString) {
        if (typeString.toLowerCase().equals(Call.toString().toLowerCase())) {
            return Call;
        } else if (typeString.toLowerCase().equals(Put.toString().toLowerCase())) {
            return Put;
        } else if (typeString.toLowerCase().equals(Equity.toString().toLowerCase())) {
            return Equity;
        } else {
            return null;
        }
    }

    /**
     * An unmatched id falls back to None, whose id is 0.
     */
    public static OptionType convertToEnum(int id) {
        for (OptionType type : OptionType.values()) {

            if (type.getId() == id) {
                return type;
            }
        }
        return None;
    }
}
