/*
 * Maps transport Priority constants to fixed ints and back through two static tables, both filled
 * once in the static initializer before either lookup can run.
 */
package app.priority;

import android.util.SparseArray;

import com.google.android.datatransport.Priority;

import java.util.EnumMap;

public final class PriorityMapping {
    private static SparseArray<Priority> valueToPriority = new SparseArray<>();
    private static EnumMap<Priority, Integer> priorityToValue = new EnumMap<>(Priority.class);

    static {
        priorityToValue.put(Priority.DEFAULT, 0);
        priorityToValue.put(Priority.VERY_LOW, 1);
        priorityToValue.put(Priority.HIGHEST, 2);
        for (Priority priority : priorityToValue.keySet()) {
            // SparseArray.append falls back to an ordinary put when a key is not above the last
            // one, so the EnumMap's iteration order cannot corrupt the reverse table.
            valueToPriority.append(priorityToValue.get(priority), priority);
        }
    }

    public static int toValue(Priority priority) {
        Integer returnedValue = priorityToValue.get(priority);
        // Null only for a Priority that was never put in the static block.
        if (returnedValue == null) {
            throw new IllegalStateException(
                    "PriorityMapping is missing known Priority value " + priority);
        }
        return returnedValue;
    }

    public static Priority fromValue(int value) {
        Priority returnedPriority = valueToPriority.get(value);
        if (returnedPriority != null) {
            return returnedPriority;
        }
        // Any int other than 0, 1 or 2, e.g. 3 or -1, ends here.
        throw new IllegalArgumentException("Unknown Priority for value " + value);
    }
}
