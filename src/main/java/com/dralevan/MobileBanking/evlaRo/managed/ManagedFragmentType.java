package com.dralevan.MobileBanking.evlaRo.managed;

/**
 * The managed portfolio tabs; the id is the tab's index, the same number ManagedActivity builds
 * each tab's fragment and fragment tag from.
 */
public enum ManagedFragmentType {
    MP_FRAGMENT_OVERVIEW(0),
    MP_FRAGMENT_PERFORMANCE(1),
    MP_FRAGMENT_PORTFOLIO(2),
    MP_FRAGMENT_GOAL(3);

    private final int id;

    ManagedFragmentType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
