/*
 * Position kinds with integer ids 0 to 4. Each converter maps an id or a constant's name back to a
 * constant and falls back to NotSupport instead of null.
 */
package com.dralevan.MobileBanking.evlaRo.utility.enumtype;

public enum PositionType {
    NotSupport(0),
    EQ(1),
    MF(2),
    IN(3),
    OP(4);

    private final int _id;

    PositionType(int id)
    {
        this._id = id;
    }

    public static PositionType convertIntToEnum(int id)
    {
        for (PositionType ptype: values())
        {
            if (ptype.getId() == id)
                return ptype;
        }
        return NotSupport;
    }

    /**
     * Matches the exact, case-sensitive constant name, because toString is not overridden; e.g.
     * "OP" gives OP, while "op" or null gives NotSupport.
     */
    public static PositionType convertStringToEnum(String posType)
    {
        for (PositionType ptype: values())
        {
            if (ptype.toString().equals(posType))
                return ptype;
        }
        return NotSupport;
    }

    public int getId()
    {
        return this._id;
    }
}
