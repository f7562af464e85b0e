package app.trigger;

import com.brabelia.mobilesdk.trigger.a_2;

/**
 * Maps each a_2 constant to a small case number. START is 1, STOP is 2, and any other constant
 * stays 0.
 */
final public class TriggerSwitchMap {

	public static final int[] triggerActionOrdinals;

	static
	{
		int count = a_2.values().length;
		triggerActionOrdinals = new int[count];
		triggerActionOrdinals[a_2.START.ordinal()] = 1;
		triggerActionOrdinals[a_2.STOP.ordinal()] = 2;
	}
}
