package app.survey.mapping;

/**
 * Case indexes start at 1; any mode not listed keeps 0, so a switch over this table falls to its
 * default branch.
 */
public final class BackButtonSwitchMap {
    // Maps each back-button mode ordinal to its switch case index.
    public static final int[] BACK_BUTTON_CASES = new int[com.brabelia.mobilesdk.torvador.PageType.values().length];

    static {
        BACK_BUTTON_CASES[com.brabelia.mobilesdk.torvador.PageType.ALLOW_BACK_BUTTON.ordinal()] = 1;
        BACK_BUTTON_CASES[com.brabelia.mobilesdk.torvador.PageType.NO_BACK_BUTTON.ordinal()] = 2;
    }
}
