/*
 * Records which listener types have been claimed, as bits in a BitSet, and answers whether a
 * listener of a given type may still be attached. with builds a new set from this one plus the
 * given types, leaving this set unchanged.
 */
package com.ixmefen.android.automatic;

import java.util.BitSet;

class ListenerTypeSet {

    enum ListenerType {
        CLICK(0),
        FOCUS(1),
        KEY(2),
        LONG_CLICK(3),
        SEEK(4),
        ITEM_SELECT(5),
        ;
        private final int bit;
        private ListenerType(int bit) {
            this.bit = bit;
        }
    }

    private final BitSet enabledTypes = new BitSet(ListenerType.values().length);


    ListenerTypeSet() {}
    
    public ListenerTypeSet with(boolean strict, ListenerType... types) {
        return new ListenerTypeSet(this, strict, types);
    }

    boolean isAllowed(ListenerType type, boolean attached) {
        // Allowed if the view already has a listener of this kind or the type is not yet set:
        // after with(false, CLICK), isAllowed(CLICK, false) is false while isAllowed(CLICK, true)
        // and isAllowed(FOCUS, false) are true.
        return attached || !this.enabledTypes.get(type.bit);
    }

    private ListenerTypeSet(ListenerTypeSet seed,
                            boolean strict,
                            ListenerType... types) {
        this.enabledTypes.or(seed.enabledTypes);
        for(ListenerType type : types) {
            // In strict mode a type already present in the seed or earlier in types throws;
            // otherwise setting it again changes nothing.
            if(strict && this.enabledTypes.get(type.bit)) {
                throw new IllegalArgumentException(
                        "attempt to set listener type=[" + type + "] when it is already set");
            }
            this.enabledTypes.set(type.bit);
        }
    }
}
