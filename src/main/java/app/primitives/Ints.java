/*
 * Int helpers: a range-checked long-to-int cast, linear searches over whole arrays or [start, end)
 * ranges, three-way comparison, and conversion of a Number collection to an int[]. IntArrayList is
 * a fixed-size List<Integer> view over a slice of a shared int array. Its search methods reuse the
 * outer range scans and turn absolute indexes back into list indexes, and subList hands out
 * further views over the same array.
 */
package app.primitives;

import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class Ints {
    /**
     * Casting and then comparing back as a long detects truncation: 5L stays 5, but 2147483648L
     * becomes -2147483648, so the comparison fails and IllegalArgumentException reports the
     * original value.
     */
    public static int checkedCast(long value) {
        int result = (int) value;
        Preconditions.checkArgument(result == value, "Out of range: %s", value);
        return result;
    }

    public static int indexOf2(int[] array, int target) {
        return indexOfRange(array, target, 0, array.length);
    }

    /**
     * Scans [start, end) forward and returns the absolute array index of the first match, or -1.
     */
    private static int indexOfRange(int[] array, int target, int start, int end) {
        while (start < end) {
            if (array[start] == target) {
                return start;
            }
            start++;
        }
        return -1;
    }

    /**
     * Scans backward from end - 1 down to start inclusive, so the first hit is the last
     * occurrence.
     */
    private static int lastIndexOfRange(int[] array, int target, int start, int end) {
        for (int i = end - 1; i >= start; i--) {
            if (array[i] == target) {
                return i;
            }
        }
        return -1;
    }

    /**
     * An IntArrayList copies its slice directly. Any other collection is snapshotted with toArray,
     * and each element must be non-null (else NullPointerException) and is narrowed with intValue,
     * so 3.9 becomes 3.
     */
    public static int[] toIntArray(Collection<? extends Number> collection) {
        if (collection instanceof IntArrayList) {
            return ((IntArrayList) collection).toIntArray();
        }
        Object[] array = collection.toArray();
        int length = array.length;
        int[] result = new int[length];
        for (int i = 0; i < length; i++) {
            result[i] = ((Number) Preconditions.checkNotNull(array[i])).intValue();
        }
        return result;
    }

    /**
     * Used as the per-element hash in IntArrayList.hashCode, where an int hashes to itself.
     */
    public static int identity(int value) {
        return value;
    }

    public static int compare(int a, int b) {
        if (a < b) {
            return -1;
        }
        return a > b ? 1 : 0;
    }

    /**
     * Views array[start, end) without copying, and set writes through to that shared array. Within
     * this code only subList builds instances, always with start < end, which toString relies on.
     */
    private static class IntArrayList extends AbstractList<Integer> implements RandomAccess, Serializable {
        final int[] array;
        final int end;
        final int start;

        IntArrayList(int[] array, int start, int end) {
            this.array = array;
            this.start = start;
            this.end = end;
        }

        @Override
        public int size() {
            return this.end - this.start;
        }

        // Instances are never empty; empty sublists are returned as Collections.emptyList().
        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public Integer get(int index) {
            // The index must lie in [0, size()), else IndexOutOfBoundsException; it is then offset
            // by start.
            Preconditions.checkElementIndex(index, size());
            return this.array[this.start + index];
        }

        @Override
        public boolean contains(Object target) {
            // Any non-Integer, including null or a Long, counts as absent.
            return (target instanceof Integer) && Ints.indexOfRange(this.array, ((Integer) target).intValue(), this.start, this.end) != -1;
        }

        @Override
        public int indexOf(Object target) {
            if (target instanceof Integer) {
                int indexOfRange = Ints.indexOfRange(this.array, ((Integer) target).intValue(), this.start, this.end);
                if (indexOfRange >= 0) {
                    // Converts the absolute hit to a list index: with start 2, a match at array[5]
                    // returns 3.
                    return indexOfRange - this.start;
                }
            }
            return -1;
        }

        @Override
        public int lastIndexOf(Object target) {
            if (target instanceof Integer) {
                int lastIndexOfRange = Ints.lastIndexOfRange(this.array, ((Integer) target).intValue(), this.start, this.end);
                if (lastIndexOfRange >= 0) {
                    return lastIndexOfRange - this.start;
                }
            }
            return -1;
        }

        @Override
        public Integer set(int index, Integer element) {
            Preconditions.checkElementIndex(index, size());
            int[] array = this.array;
            int start = this.start;
            int oldValue = array[start + index];
            // The old value is read first, and a null element throws before the array is touched.
            array[start + index] = Preconditions.checkNotNull(element).intValue();
            return oldValue;
        }

        @Override
        public List<Integer> subList(int fromIndex, int toIndex) {
            Preconditions.checkPositionIndexes(fromIndex, toIndex, size());
            if (fromIndex == toIndex) {
                return Collections.emptyList();
            }
            int[] array = this.array;
            int start = this.start;
            // Offsets are list-relative: start 2 and subList(1, 3) give a view over array[3, 5).
            return new IntArrayList(array, fromIndex + start, start + toIndex);
        }

        @Override
        public boolean equals(@NullableDecl Object object) {
            if (object == this) {
                return true;
            }
            if (!(object instanceof IntArrayList)) {
                // Other lists fall back to AbstractList's element-by-element comparison, so an
                // ArrayList holding the same Integers is still equal.
                return super.equals(object);
            }
            IntArrayList that = (IntArrayList) object;
            int size = size();
            if (that.size() != size) {
                return false;
            }
            for (int i = 0; i < size; i++) {
                if (this.array[this.start + i] != that.array[that.start + i]) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            for (int i = this.start; i < this.end; i++) {
                // Follows the List.hashCode formula: [1, 2] gives 31 + 1 = 32, then 32 * 31 + 2 =
                // 994, matching any equal List.
                result = (result * 31) + Ints.identity(this.array[i]);
            }
            return result;
        }

        @Override
        public String toString() {
            // The capacity is a guess of five chars per element, and the first element is read
            // unguarded because views are never empty.
            StringBuilder sb = new StringBuilder(size() * 5);
            sb.append('[');
            sb.append(this.array[this.start]);
            for (int i = this.start + 1; i < this.end; i++) {
                sb.append(", ");
                sb.append(this.array[i]);
            }
            sb.append(']');
            return sb.toString();
        }

        int[] toIntArray() {
            // Returns an independent copy, so later set calls on the view leave it unchanged.
            return Arrays.copyOfRange(this.array, this.start, this.end);
        }
    }
}
