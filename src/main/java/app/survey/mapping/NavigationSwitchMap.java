/*
 * Builds a lookup table, indexed by ordinal, that turns each NavigationAction constant into a
 * small switch case number.
 */
package app.survey.mapping;

/**
 * The table is sized to the enum's constant count, so every ordinal is a valid index.
 */
public final class NavigationSwitchMap {
    // Maps each navigation direction ordinal to its switch case index.
    public static final int[] NAVIGATION_CASES = new int[com.brabelia.mobilesdk.torvador.NavigationAction.values().length];

    static {
        // Four constants receive cases 1 to 4; any other constant reads as 0.
        NAVIGATION_CASES[com.brabelia.mobilesdk.torvador.NavigationAction.EXIT_GOING_BACK.ordinal()] = 1;
        NAVIGATION_CASES[com.brabelia.mobilesdk.torvador.NavigationAction.GOING_BACK.ordinal()] = 2;
        NAVIGATION_CASES[com.brabelia.mobilesdk.torvador.NavigationAction.GOING_FORWARD.ordinal()] = 3;
        // Case 4 pairs with case 1 as the exit variant, in the forward direction.
        NAVIGATION_CASES[com.brabelia.mobilesdk.torvador.NavigationAction.EXIT_GOING_FORWARD.ordinal()] = 4;
    }
}
