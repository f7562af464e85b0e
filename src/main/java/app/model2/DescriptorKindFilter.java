package app.model2;

/**
 * Which kinds of descriptors a scope query returns, as a bit mask of kinds (see Mode and
 * ContributedScope).
 */
public final class DescriptorKindFilter {

    /** The standard kind bits: all = 0b111, left = 0b001, right = 0b100 (as Mode.Bounded reads them). */
    public static final Kinds STANDARD = new Kinds(0b111, 0b001, 0b100);

    /** Every standard kind; the default filter of ContributedScope.getContributedDescriptors. */
    public static final DescriptorKindFilter ALL = new DescriptorKindFilter(STANDARD.getAll());

    private final int kindMask;

    public DescriptorKindFilter(int kindMask) {
        this.kindMask = kindMask;
    }

    public int getKindMask() {
        return kindMask;
    }

    public static final class Kinds {
        private final int all;
        private final int left;
        private final int right;

        Kinds(int all, int left, int right) {
            this.all = all;
            this.left = left;
            this.right = right;
        }

        public int getAll() {
            return all;
        }

        public int getLeft() {
            return left;
        }

        public int getRight() {
            return right;
        }
    }
}
