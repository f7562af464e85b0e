/*
 * A marker interface with no methods, plus one shared EMPTY instance.
 */
package chunks;

public interface Loadable {
    Loadable EMPTY = new Loadable() { };

}
