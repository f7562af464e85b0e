/*
 * Two singleton modes, each supplying a bit mask; toString prints the subclass simple name, such
 * as Bounded.
 */
package app.model2;

public abstract class Mode {

    public abstract int getMask();

    public static final class Bounded extends Mode {
        public static final Bounded INSTANCE = new Bounded();

        private Bounded() {}

        /**
         * Takes the full STANDARD mask and clears the left and right bits, keeping every other bit
         * set.
         */
        private static final int MASK = (DescriptorKindFilter.STANDARD.getAll() & ~(DescriptorKindFilter.STANDARD.getLeft() | DescriptorKindFilter.STANDARD.getRight()));

        @Override
        public int getMask() {
            return MASK;
        }
    }

    public static final class Unbounded extends Mode {

        public static final Unbounded INSTANCE = new Unbounded();

        private Unbounded() {}

        @Override
        public int getMask() {
            // Zero mask, so no bits are selected.
            return 0;
        }
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName();
    }
}
