/*
 * Watchlist operations with ids 1 to 4 and NoAction at 999. convertIntToEnum maps an int back and
 * gives NoAction for any unknown id such as 0; getId is private.
 */
package com.dralevan.MobileBanking.evlaRo.utility.enumtype;

public enum WatchListAction {
    DeleteWatchList(1),
    CreateWatchList(2),
    GetWatchList(3),
    EditWatchList(4),
    NoAction(999);

    private final int _id;

    WatchListAction(int id)
    {
        this._id = id;
    }

    public static WatchListAction convertIntToEnum(int id)
    {
        for (WatchListAction action: values())
        {
            if (action.getId() == id)
                return action;
        }
        return NoAction;
    }

    private int getId()
    {
        return this._id;
    }
}
