package app.crypto3;

import crypto.params.FlagParameters;

/**
 * Holds two FlagParameters in constructor order, stored as given, with no null check or copy.
 */
public class KeyPair2 {
    private FlagParameters first;
    private FlagParameters second;

    public KeyPair2(FlagParameters first, FlagParameters second) {
        this.first = first;
        this.second = second;
    }

    public FlagParameters getSecond() {
        return second;
    }

    public FlagParameters getFirst() {
        return first;
    }
}
