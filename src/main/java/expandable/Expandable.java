/*
 * Marks a component that can report whether it may expand.
 */
package expandable;

public interface Expandable {
    boolean isExpandable();
}
