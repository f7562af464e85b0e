/*
 * Supplies the side-tagged drawables that a caller iterates over.
 */
package app.sampler;

public interface EdgeProvider {
    Iterable<EdgeDrawable> getDrawables();
}
