package app.trigger;

import com.brabelia.mobilesdk.trigger.TriggerAction;

/**
 * Maps each TriggerAction constant to a small case number. START is 1, STOP is 2, and any other constant
 * stays 0.
 */
final public class TriggerSwitchMap {

	public static final int[] triggerActionOrdinals;

	static
	{
		int count = TriggerAction.values().length;
		triggerActionOrdinals = new int[count];
		triggerActionOrdinals[TriggerAction.START.ordinal()] = 1;
		triggerActionOrdinals[TriggerAction.STOP.ordinal()] = 2;
	}
}
