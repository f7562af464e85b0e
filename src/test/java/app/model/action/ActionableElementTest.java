/*
 * Takes ActionableElement's private static actionOrder comparator by reflection and sorts lists of
 * actions with it. Priority and Plain are minimal subclasses of PriorityAction and Action, each
 * built from one-key JSON. Collections.sort is stable, so the checks show that priority actions
 * move ahead of plain ones and that actions the comparator treats alike keep their input order.
 */
package app.model.action;

import static org.junit.Assert.assertEquals;

import action.PriorityAction;
import actions.Action;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

/** A click's actions are sorted priority actions first, each kind keeping the order it came in. */
public class ActionableElementTest {

    private static final class Priority extends PriorityAction {
        Priority() throws Exception {
            super(new JSONObject("{\"type\": \"priority\"}"));
        }
    }

    private static final class Plain extends Action {
        Plain() throws Exception {
            super(new JSONObject("{\"type\": \"link\"}"));
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Action> sorted(Action... actions) throws Exception {
        // The field is private, so setAccessible(true) is needed, and get(null) works only because
        // the field is static.
        Field field = ActionableElement.class.getDeclaredField("actionOrder");
        field.setAccessible(true);
        List<Action> list = new ArrayList<>(Arrays.asList(actions));
        Collections.sort(list, (Comparator<Action>) field.get(null));
        return list;
    }

    @Test
    public void priorityActionsComeFirstInTheOrderTheyCameIn() throws Exception {
        Action p1 = new Priority();
        Action p2 = new Priority();
        Action x = new Plain();
        Action y = new Plain();

        assertEquals(Arrays.asList(p1, p2), sorted(p1, p2));
        assertEquals(Arrays.asList(p1, p2, x, y), sorted(x, p1, y, p2));
    }
}
