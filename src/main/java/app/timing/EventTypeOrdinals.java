/*
 * Builds two fixed lookup tables indexed by EventType ordinal. Each table maps RUM, TRACE, LOG and
 * CRASH to a case number from 1 to 4, and an entry for any other constant stays 0.
 */
package app.timing;

import events.EventType;

// Lookup tables from EventType ordinals to switch case indices.
public final class EventTypeOrdinals {
    /**
     * Sized by the number of EventType constants, so every ordinal is a valid index.
     */
    public static final int[] $SwitchMap$events$EventType = new int[EventType.values().length];
    public static final int[] $SwitchMap$events$EventType$;

    static {
        EventType rum = EventType.RUM;
        $SwitchMap$events$EventType[rum.ordinal()] = 1;
        EventType trace = EventType.TRACE;
        $SwitchMap$events$EventType[trace.ordinal()] = 2;
        EventType log = EventType.LOG;
        $SwitchMap$events$EventType[log.ordinal()] = 3;
        EventType crash = EventType.CRASH;
        $SwitchMap$events$EventType[crash.ordinal()] = 4;
        // The second table numbers the same four constants in another order (LOG 1, TRACE 2, CRASH
        // 3, RUM 4), so the two tables cannot be swapped for one another.
        $SwitchMap$events$EventType$ = new int[EventType.values().length];
        $SwitchMap$events$EventType$[log.ordinal()] = 1;
        $SwitchMap$events$EventType$[trace.ordinal()] = 2;
        $SwitchMap$events$EventType$[crash.ordinal()] = 3;
        $SwitchMap$events$EventType$[rum.ordinal()] = 4;
    }
}
