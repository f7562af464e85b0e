/*
 * Seven screen targets, each with a fixed integer id from 0 to 6 that getId returns to callers.
 */
package com.dralevan.MobileBanking.evlaRo.utility.enumtype;

public enum ScreenTarget {
    None(0),
    QUOTE_DETAIL(1),
    HOLDINGS(2),
    ORDER(3),
    TRADE_TILE(4),
    MODIFY_ORDER(5),
    COPY_ORDER(6);

    private final int _id;

    ScreenTarget(int id)
    {
        this._id = id;
    }

    public int getId() {
        return this._id;
    }
}
