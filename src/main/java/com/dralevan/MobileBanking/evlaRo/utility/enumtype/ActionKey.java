/*
 * Four action keys, each carrying a fixed integer id that getId returns; None has id 0.
 */
package com.dralevan.MobileBanking.evlaRo.utility.enumtype;

public enum ActionKey {
    None(0),
    ACTION_KEY_TRADE_TAB(1),
    ACTION_KEY_TRADE_TAB_OPTION_FILLQUOTES(2),
    ACTION_KEY_TRADE_TAB_OPTION_EDITLEG(3);

    private final int _id;

    ActionKey(int id)
    {
        this._id = id;
    }

    public int getId() {
        return this._id;
    }
}
