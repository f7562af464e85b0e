/*
 * Builds a matrix whose row j is the polynomial x^(2j) reduced modulo p_x, with column i holding
 * that row's coefficient of x^i. It then inverts the matrix by Gauss-Jordan elimination over the
 * given field. The constructor must run computePowes before computeInverse, because elimination
 * starts from the powes rows. Rows are GaloisPolynomial objects, and row swaps exchange the
 * objects themselves.
 */
package galois;

public class GaloisMatrixInverse {
    /**
     * Filled by computeInverse, with one polynomial row per unit of p_x's degree.
     */
    protected GaloisPolynomial[] inverse;
    /**
     * Row j is x^(2j) mod p_x; for example, with degree 4 the rows are x^0, x^2, x^4 mod p_x and
     * x^6 mod p_x.
     */
    protected GaloisPolynomial[] powes;
    private GaloisField field;
    private GaloisPolynomial p_x;

    public GaloisMatrixInverse(GaloisField field, GaloisPolynomial p_x) {
        this.field = field;
        this.p_x = p_x;
        computePowes();
        computeInverse();
    }

    private void computeInverse() {
        // The matrix is square, with side equal to the degree of p_x.
        int dimension = this.p_x.getDegree();
        GaloisPolynomial[] polynomials = new GaloisPolynomial[dimension];
        for (int j = dimension - 1; j >= 0; j--) {
            polynomials[j] = new GaloisPolynomial(this.powes[j]);
        }
        this.inverse = new GaloisPolynomial[dimension];
        // One starting row per index, built from the field and l; every later row operation on
        // polynomials is repeated here.
        for (int l = dimension - 1; l >= 0; l--) {
            this.inverse[l] = new GaloisPolynomial(this.field, l);
        }
        // Gauss-Jordan elimination, applying every row operation to the inverse as well
        for (int i = 0; i < dimension; i++) {
            // A zero pivot is swapped with the first row below that has a nonzero entry in column
            // i.
            if (polynomials[i].getCoefficient(i) == 0) {
                boolean swapped = false;
                for (int j = i + 1; j < dimension; j++) {
                    if (polynomials[j].getCoefficient(i) != 0) {
                        swapRows(polynomials, i, j);
                        swapRows(this.inverse, i, j);
                        // Setting j to dimension ends the search after the first swap.
                        j = dimension;
                        swapped = true;
                    }
                }
                if (!swapped) {
                    // No row at or below i has a nonzero entry in column i, so that column has no
                    // pivot and the elimination stops.
                    throw new ArithmeticException("Squaring matrix is not invertible.");
                }
            }
            // Scaling by the pivot's field inverse turns the diagonal entry into 1.
            int pivot = polynomials[i].getCoefficient(i);
            int pivotInverse = this.field.inverse(pivot);
            polynomials[i].scaleBy(pivotInverse);
            this.inverse[i].scaleBy(pivotInverse);
            // Clears column i in every other row by adding c1 times the pivot row. This cancels
            // the entry only where field addition equals subtraction, as in characteristic 2.
            for (int k = 0; k < dimension; k++) {
                if (k != i) {
                    int c1 = polynomials[k].getCoefficient(i);
                    if (c1 != 0) {
                        GaloisPolynomial poly1 = polynomials[i].scaled(c1);
                        GaloisPolynomial poly2 = this.inverse[i].scaled(c1);
                        polynomials[k].add(poly1);
                        this.inverse[k].add(poly2);
                    }
                }
            }
        }
    }

    private void computePowes() {
        int dimension = this.p_x.getDegree();
        this.powes = new GaloisPolynomial[dimension];
        int j = 0;
        // For j below dimension >> 1, 2j is below the degree, so x^(2j) needs no reduction.
        while (j < dimension >> 1) {
            // The array has length 2j + 1 with only the top entry set, which encodes x^(2j).
            int[] coefficients = new int[((j << 1) + 1)];
            coefficients[j << 1] = 1;
            this.powes[j] = new GaloisPolynomial(this.field, coefficients);
            j++;
        }
        // From j = dimension >> 1 onward, 2j can reach the degree, so the monomial is reduced
        // modulo p_x; for degree 4, j = 2 gives x^4 mod p_x.
        while (j < dimension) {
            int[] coefficients = new int[((j << 1) + 1)];
            coefficients[j << 1] = 1;
            this.powes[j] = new GaloisPolynomial(this.field, coefficients).modulo(this.p_x);
            j++;
        }
    }

    private static void swapRows(GaloisPolynomial[] matrix, int i, int j) {
        GaloisPolynomial temp = matrix[i];
        matrix[i] = matrix[j];
        matrix[j] = temp;
    }

    /**
     * Returns the stored array itself, so changes made by the caller also change this object's
     * inverse.
     */
    public GaloisPolynomial[] getInverse() {
        return this.inverse;
    }
}
