/*
 * Security kinds with integer ids 0 to 18, convertible from an id or from a constant's exact name,
 * with NotSupport returned for anything unmatched. The ids differ from PositionType's for the same
 * names, e.g. EQ is 4 here but 1 there.
 */
package com.dralevan.MobileBanking.evlaRo.utility.enumtype;

public enum SecurityType {
    NotSupport(0),
    CS(1),
    IN(2),
    MF(3),
    EQ(4),
    UT(5),
    ETF(6),
    OP(7),
    DR(8),
    ADR(9),
    PR(10),
    CL(11),
    ETN(12),
    CSRT(13),
    CF(14),
    PRRT(15),
    CP(16),
    WI(17),
    WT(18);

    private final int _id;

    /**
     * These equal the names of CS and OP, so convertStringToEnum(CS_STRING) returns CS.
     */
    public static final String CS_STRING = "CS";
    public static final String OP_STRING = "OP";

    SecurityType(int id)
    {
        this._id = id;
    }

    public static SecurityType convertIntToEnum(int i)
    {
        for (SecurityType securityType: values())
        {
            if (securityType.getId() == i)
                return securityType;
        }
        return NotSupport;
    }

    /**
     * Exact, case-sensitive name match; null or unknown text gives NotSupport.
     */
    public static SecurityType convertStringToEnum(String posType)
    {
        for (SecurityType ptype: values())
        {
            if (ptype.toString().equals(posType))
                return ptype;
        }
        return NotSupport;
    }

    private int getId()
    {
        return this._id;
    }

}
