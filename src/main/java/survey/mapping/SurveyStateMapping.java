/*
 * Table from LoopBoundary ordinals to switch case numbers: START maps to 1, END to 2, and any
 * other constant to 0.
 */
package survey.mapping;

import com.brabelia.mobilesdk.torvador.LoopBoundary;

public final class SurveyStateMapping {
    public static final int[] $SwitchMap$com$brabelia$mobilesdk$torvador$z_2 = new int[LoopBoundary.values().length];

    static {
        $SwitchMap$com$brabelia$mobilesdk$torvador$z_2[LoopBoundary.START.ordinal()] = 1;
        $SwitchMap$com$brabelia$mobilesdk$torvador$z_2[LoopBoundary.END.ordinal()] = 2;
    }
}
