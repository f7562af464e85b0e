/*
 * Holds one attribute of a content action, given as a name, a value and a regex flag, built
 * through a static factory.
 */
package app.callback2;

public class ActionAttribute {
    public static ActionAttribute create(String name, String value, boolean isRegEx) {
        return new ActionAttribute(name, value, isRegEx);
    }

    ActionAttribute(String name, String value, boolean isRegEx) {
    }
}
