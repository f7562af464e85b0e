/*
 * Immutable value holding three ints, compared and hashed on all three so it can serve as a key in
 * hash-based collections; EMPTY is a shared instance with all three set to 0.
 */
package app.indexing;

public final class IntTriple {

    public static final IntTriple EMPTY = new IntTriple(0, 0, 0);

    public final int first, second, third;

    public IntTriple(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public int hashCode() {
        // Uses the usual 17/31 scheme. For (1, 2, 3) it gives ((17*31+1)*31+2)*31+3 = 507473.
        // Large values wrap around silently, which still agrees with equals.
        int result = 17;
        result = 31 * result + first;
        result = 31 * result + second;
        result = 31 * result + third;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is also false for null, so equals(null) returns false.
        if (!(obj instanceof IntTriple)) {
            return false;
        }
        final IntTriple other = (IntTriple)obj;
        return (first == other.first && second == other.second && third == other.third);
    }

}
