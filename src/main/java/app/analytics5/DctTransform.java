/*
 * Computes a fast discrete cosine transform of data[offset, offset + length) in place by recursive
 * halving, using the same range of scratch as working space. Inputs are folded into sums and
 * scaled differences, each half is transformed recursively, and the results are interleaved back
 * into data.
 */
package app.analytics5;

public final class DctTransform {
   static void dctRecursive(float[] data, int offset, int length, float[] scratch) {
      if (length == 1) {
         return;
      }
      // The split expects length to halve evenly down to 1, as with powers of two; for length 8
      // the pairs are (0,7), (1,6), (2,5) and (3,4).
      int half = length / 2;
      for (int i = 0; i < half; i++) {
         float a = data[offset + i];
         float b = data[offset + length - 1 - i];
         scratch[offset + i] = a + b;
         scratch[offset + i + half] = (a - b)
                 / ((float) Math.cos((i + 0.5) * 3.141592653589793 / length) * 2.0F);
      }
      // Buffers swap roles here: each half now lives in scratch and is transformed there, with
      // data used as its scratch space.
      dctRecursive(scratch, offset, half, data);
      dctRecursive(scratch, offset + half, half, data);
      // Even outputs come from the sum half, and odd outputs from the sum of two neighbouring
      // entries in the difference half.
      for (int j = 0; j < half - 1; j++) {
         data[offset + 2 * j + 0] = scratch[offset + j];
         data[offset + 2 * j + 1] = scratch[offset + half + j] + scratch[offset + half + j + 1];
      }
      // The last pair is written outside the loop because its odd output has no following
      // difference entry to add.
      data[offset + length - 2] = scratch[offset + half - 1];
      data[offset + length - 1] = scratch[offset + length - 1];
   }
}
