/*
 * Small dense-tensor routines over ShapedFloatBuffer for a neural-network forward pass:
 * convolution, pooling, dense layers, activations, embedding, concatenation, flattening and
 * transposes. Each reads the buffer's flat row-major float array from getData and indexes it with
 * sizes from getDimension. The in-place methods change their argument's array; the rest allocate a
 * new buffer of the derived shape. Every method first asks CrashGuard.isDisabled for this class
 * and, if so, returns at once (null where a result is expected); any Throwable is passed to
 * CrashGuard.handleThrowable, and null is returned where there is a result. Input dimensions are
 * not checked against each other, so callers must pass matching shapes.
 */
package app.util.buffer;

import crash.CrashGuard;

final class TensorOps {
    /**
     * Adds bias[f] to feature f of every (sample, window) vector of a rank-3 [samples, windows,
     * features] buffer, writing into matrix's own array; bias needs at least featuresCount values.
     * E.g. with 2 features and bias {1, -1}, a window {3, 3} becomes {4, 2}.
     */
    static void addBroadcastInPlace(
            ShapedFloatBuffer matrix,
            ShapedFloatBuffer bias
    ) {
        if (CrashGuard.isDisabled(TensorOps.class)) {
            return;
        }
        try {
            int numSamples = matrix.getDimension(0);
            int numWindows = matrix.getDimension(1);
            int featuresCount = matrix.getDimension(2);
            float[] matrixData = matrix.getData();
            float[] biasData = bias.getData();
            for (int s = 0; s < numSamples; s++) {
                for (int w = 0; w < numWindows; w++) {
                    for (int f = 0; f < featuresCount; f++) {
                        // Row-major offset: sample s starts at s*windows*features, and window w
                        // starts at w*features within that sample.
                        matrixData[s * numWindows * featuresCount
                                + w * featuresCount + f] += biasData[f];
                    }
                }
            }
        } catch (Throwable thr) {
            CrashGuard.handleThrowable(thr, TensorOps.class);
        }
    }

    /**
     * Joins rank-2 buffers side by side along dimension 1 into a new [samples, sum of widths]
     * buffer, keeping input order. The sample count comes from inputs[0], so every input needs at
     * least that many rows. E.g. [2,3] and [2,5] give [2,8]: each output row holds the first
     * input's 3 values, then the second's 5. An empty array fails at inputs[0] and ends in the
     * catch, returning null.
     */
    static ShapedFloatBuffer concat(ShapedFloatBuffer[] inputs) {
        if (CrashGuard.isDisabled(TensorOps.class)) {
            return null;
        }
        try {
            int numSamples = inputs[0].getDimension(0);
            int outputSize = 0;
            for (int i = 0; i < inputs.length; i++) {
                outputSize += inputs[i].getDimension(1);
            }
            ShapedFloatBuffer result
                    = new ShapedFloatBuffer(new int[]{numSamples, outputSize});
            float[] resultData = result.getData();
            for (int s = 0; s < numSamples; s++) {
                // outputIndex moves across output row s. Each input adds its own row s, which
                // starts at s*inputSize, and the cursor then advances by that width.
                int outputIndex = s * outputSize;
                for (int i = 0; i < inputs.length; i++) {
                    float[] inputData = inputs[i].getData();
                    int inputSize = inputs[i].getDimension(1);
                    int inputIndex = s * inputSize;
                    System.arraycopy(
                            inputData,
                            inputIndex,
                            resultData,
                            outputIndex,
                            inputSize
                    );
                    outputIndex += inputSize;
                }
            }
            return result;
        } catch (Throwable thr) {
            CrashGuard.handleThrowable(thr, TensorOps.class);
            return null;
        }
    }

    /**
     * Unpadded, stride-1 1-D convolution. Input is [batch, length, inChannels] and kernel is
     * [kernelLength, inChannels, outChannels], both row-major. Kernel dimension 1 is never read,
     * so it must equal the input's channel count.
     */
    static ShapedFloatBuffer conv1d(
            ShapedFloatBuffer input,
            ShapedFloatBuffer kernel
    ) {
        if (CrashGuard.isDisabled(TensorOps.class)) {
            return null;
        }
        try {
            int batch = input.getDimension(0);
            int inputLength = input.getDimension(1);
            int inputChannels = input.getDimension(2);
            int kernelLength = kernel.getDimension(0);
            // Only start positions where the whole kernel fits give output. E.g. length 10 with
            // kernel length 3 gives 8 outputs, starting at 0 through 7.
            int outputLength = inputLength - kernelLength + 1;
            int outputChannels = kernel.getDimension(2);
            ShapedFloatBuffer result = new ShapedFloatBuffer(
                    new int[]{batch, outputLength, outputChannels}
            );
            float[] inputData = input.getData();
            float[] resultData = result.getData();
            float[] kernelData = kernel.getData();
            for (int i = 0; i < batch; i++) {
                for (int j = 0; j < outputChannels; j++) {
                    for (int k = 0; k < outputLength; k++) {
                        // Each output cell is reset before the sums, so the result doesn't depend
                        // on what the new buffer's array already holds.
                        resultData[i * outputLength * outputChannels
                                + k * outputChannels + j] = 0f;
                        for (int x = 0; x < kernelLength; x++) {
                            for (int y = 0; y < inputChannels; y++) {
                                // Output (k, j) sums input rows k through k+kernelLength-1 over
                                // every input channel y, each weighted by kernel[x][y][j].
                                resultData[i * outputLength * outputChannels
                                        + k * outputChannels + j] +=
                                        inputData[i * inputLength * inputChannels
                                                + (k + x)
                                                * inputChannels + y]
                                                * kernelData[
                                                x * inputChannels * outputChannels
                                                        + y * outputChannels + j
                                                        ];
                            }
                        }
                    }
                }
            }
            return result;
        } catch (Throwable thr) {
            CrashGuard.handleThrowable(thr, TensorOps.class);
            return null;
        }
    }

    /**
     * Dense layer: matMul multiplies input [batch, n] by weights [n, outputSize], then bias is
     * added to each row of the returned buffer in place. outputSize is taken from bias, so it must
     * equal the weights' column count for the row offsets to line up.
     */
    static ShapedFloatBuffer matMulAddBias(
            ShapedFloatBuffer input,
            ShapedFloatBuffer weights,
            ShapedFloatBuffer bias
    ) {
        if (CrashGuard.isDisabled(TensorOps.class)) {
            return null;
        }
        try {
            int batch = input.getDimension(0);
            int outputSize = bias.getDimension(0);
            ShapedFloatBuffer result = TensorOps.matMul(input, weights);
            float[] resultData = result.getData();
            float[] biasData = bias.getData();
            for (int i = 0; i < batch; i++) {
                for (int j = 0; j < outputSize; j++) {
                    resultData[i * outputSize + j] += biasData[j];
                }
            }
            return result;
        } catch (Throwable thr) {
            CrashGuard.handleThrowable(thr, TensorOps.class);
            return null;
        }
    }

    /**
     * Turns each string into maxInputLength byte ids with TextFeatures.toByteIds, then copies
     * table row ids[j] for each position, giving [strings, maxInputLength, embeddingSize]. Ids run
     * 0–255 and padded positions are 0, so padding gets row 0 and the table needs a row for every
     * id that occurs.
     */
    static ShapedFloatBuffer embedStrings(
            String[] inputs,
            int maxInputLength,
            ShapedFloatBuffer table
    ) {
        if (CrashGuard.isDisabled(TensorOps.class)) {
            return null;
        }
        try {
            int batch = inputs.length;
            int embeddingSize = table.getDimension(1);
            ShapedFloatBuffer result = new ShapedFloatBuffer(
                    new int[]{batch, maxInputLength, embeddingSize}
            );
            float[] result_new = result.getData();
            float[] tableData = table.getData();
            for (int i = 0; i < batch; i++) {
                int[] ids = TextFeatures.toByteIds(
                        inputs[i],
                        maxInputLength
                );
                for (int j = 0; j < maxInputLength; j++) {
                    // Source offset embeddingSize*ids[j] picks the table row, and the destination
                    // offset places it at string i, position j. E.g. embeddingSize 4,
                    // maxInputLength 3, i 1, j 2 gives destination 4*3*1 + 4*2 = 20.
                    System.arraycopy(
                            tableData,
                            embeddingSize * ids[j],
                            result_new,
                            embeddingSize * maxInputLength * i + embeddingSize * j,
                            embeddingSize
                    );
                }
            }
            return result;
        } catch (Throwable thr) {
            CrashGuard.handleThrowable(thr, TensorOps.class);
            return null;
        }
    }

    /**
     * Reshapes data in place so the dimensions from dim onward become one dimension holding their
     * product. Earlier dimensions stay and the element count is unchanged. E.g. [2,3,4] with dim 1
     * becomes [2,12], and with dim 0 it becomes [24]. A dim at or past the rank leaves the shape
     * as it is.
     */
    static void flattenFrom(ShapedFloatBuffer data, int dim) {
        if (CrashGuard.isDisabled(TensorOps.class)) {
            return;
        }
        try {
            if (dim >= data.getRank()) {
                return;
            }
            int outputSize = 1;
            for (int i = dim; i < data.getRank(); i++) {
                outputSize *= data.getDimension(i);
            }
            int[] shape = new int[dim + 1];
            for (int i = 0; i < dim; i++) {
                shape[i] = data.getDimension(i);
            }
            shape[dim] = outputSize;
            data.reshape(shape);
        } catch (Throwable thr) {
            CrashGuard.handleThrowable(thr, TensorOps.class);
        }
    }

    /**
     * Sliding maximum over the window axis, with stride 1 and no padding. Output window w holds
     * the largest of input windows w through w+poolSize-1 for the same sample and feature, so
     * [samples, windows, features] becomes [samples, windows-poolSize+1, features]. E.g. values 1,
     * 5, 2, 4 with pool 2 give 5, 5, 4.
     */
    static ShapedFloatBuffer maxPool1d(
            ShapedFloatBuffer matrix,
            int poolSize
    ) {
        if (CrashGuard.isDisabled(TensorOps.class)) {
            return null;
        }
        try {
            int numSamples = matrix.getDimension(0);
            int numWindows = matrix.getDimension(1);
            int featuresCount = matrix.getDimension(2);
            int newWindows = numWindows - poolSize + 1;
            ShapedFloatBuffer newMatrix = new ShapedFloatBuffer(
                    new int[]{numSamples, newWindows, featuresCount}
            );
            float[] matrixData = matrix.getData();
            float[] newMatrixData = newMatrix.getData();
            for (int s = 0; s < numSamples; s++) {
                for (int f = 0; f < featuresCount; f++) {
                    for (int w = 0; w < newWindows; w++) {
                        int newIndex = s * newWindows * featuresCount
                                + w * featuresCount + f;
                        int oldIndex = s * numWindows * featuresCount
                                + w * featuresCount + f;
                        // Starting at negative infinity means the first value compared always
                        // replaces it, for any finite input.
                        newMatrixData[newIndex] = Float.NEGATIVE_INFINITY;
                        for (int i = 0; i < poolSize; i++) {
                            // Consecutive windows of one feature lie featuresCount apart in the
                            // flat array, hence the i*featuresCount step.
                            newMatrixData[newIndex] = Math.max(
                                    newMatrixData[newIndex],
                                    matrixData[oldIndex + i * featuresCount]
                            );
                        }
                    }
                }
            }
            return newMatrix;
        } catch (Throwable thr) {
            CrashGuard.handleThrowable(thr, TensorOps.class);
            return null;
        }
    }

    /**
     * Row-major product into a new [aRows, bCols] buffer. a is read as [aRows, bRows] because its
     * column count is taken from b's row count. E.g. a [2,3] times b [3,4] gives [2,4], and cell
     * (1,2) sums a[1][k]*b[k][2] for k from 0 to 2.
     */
    static ShapedFloatBuffer matMul(
            ShapedFloatBuffer a,
            ShapedFloatBuffer b
    ) {
        if (CrashGuard.isDisabled(TensorOps.class)) {
            return null;
        }
        try {
            int aRows = a.getDimension(0);
            int bRows = b.getDimension(0);
            int bCols = b.getDimension(1);
            ShapedFloatBuffer result = new ShapedFloatBuffer(
                    new int[]{aRows, bCols}
            );
            float[] aData = a.getData();
            float[] bData = b.getData();
            float[] resultData = result.getData();
            for (int i = 0; i < aRows; i++) {
                for (int j = 0; j < bCols; j++) {
                    int resultIndex = i * bCols + j;
                    // Accumulation starts from zero whatever the new buffer's array already holds.
                    resultData[resultIndex] = 0f;
                    for (int k = 0; k < bRows; k++) {
                        int aIndex = i * bRows + k;
                        int bIndex = k * bCols + j;
                        resultData[resultIndex] += aData[aIndex] * bData[bIndex];
                    }
                }
            }
            return result;
        } catch (Throwable thr) {
            CrashGuard.handleThrowable(thr, TensorOps.class);
            return null;
        }
    }

    /**
     * Sets negatives to zero across the whole array, whatever the buffer's shape. Zero, positive
     * and NaN values are kept, since NaN < 0 is false.
     */
    static void reluInPlace(ShapedFloatBuffer data) {
        if (CrashGuard.isDisabled(TensorOps.class)) {
            return;
        }
        try {
            float[] dataArray = data.getData();
            for (int i = 0; i < dataArray.length; i++) {
                if (dataArray[i] < 0) {
                    dataArray[i] = 0;
                }
            }
        } catch (Throwable thr) {
            CrashGuard.handleThrowable(thr, TensorOps.class);
        }
    }

    /**
     * Replaces each row of a [samples, features] buffer with its softmax, so each row becomes
     * positive values summing to 1.
     */
    static void softmaxInPlace(ShapedFloatBuffer values) {
        if (CrashGuard.isDisabled(TensorOps.class)) {
            return;
        }
        try {
            int numSamples = values.getDimension(0);
            int numFeatures = values.getDimension(1);
            float[] valuesArr = values.getData();
            for (int i = 0; i < numSamples; i++) {
                int sampleStart = i * numFeatures;
                int sampleEnd = sampleStart + numFeatures;
                float runningMax = Float.NEGATIVE_INFINITY;
                float runningSum = 0;
                for (int j = sampleStart; j < sampleEnd; j++) {
                    if (valuesArr[j] > runningMax) {
                        runningMax = valuesArr[j];
                    }
                }
                // Subtracting the row maximum keeps every exponent at or below zero, so Math.exp
                // cannot overflow to infinity. The shared factor cancels in the division, so the
                // result is unchanged. E.g. row {1, 2, 3} gives about 0.135, 0.368 and 1, then
                // 0.090, 0.245 and 0.665 after dividing by their sum of 1.503.
                for (int j = sampleStart; j < sampleEnd; j++) {
                    float x = valuesArr[j];
                    valuesArr[j] = (float) Math.exp(x - runningMax);
                }
                for (int j = sampleStart; j < sampleEnd; j++) {
                    runningSum += valuesArr[j];
                }
                for (int j = sampleStart; j < sampleEnd; j++) {
                    valuesArr[j] /= runningSum;
                }
            }
        } catch (Throwable thr) {
            CrashGuard.handleThrowable(thr, TensorOps.class);
        }
    }

    /**
     * Returns a new [dim1, dim0] buffer in which element (i, j) moves to (j, i). E.g. in a 2x3
     * input, (0,2) at offset 0*3+2 = 2 goes to offset 2*2+0 = 4.
     */
    static ShapedFloatBuffer transpose2d(ShapedFloatBuffer data) {
        if (CrashGuard.isDisabled(TensorOps.class)) {
            return null;
        }
        try {
            int dim0 = data.getDimension(0);
            int dim1 = data.getDimension(1);
            ShapedFloatBuffer result = new ShapedFloatBuffer(
                    new int[]{dim1, dim0}
            );
            float[] dataArray = data.getData();
            float[] resultArray = result.getData();
            for (int i = 0; i < dim0; i++) {
                for (int j = 0; j < dim1; j++) {
                    resultArray[j * dim0 + i]
                            = dataArray[i * dim1 + j];
                }
            }
            return result;
        } catch (Throwable thr) {
            CrashGuard.handleThrowable(thr, TensorOps.class);
            return null;
        }
    }

    /**
     * Reverses all three axes: [d0, d1, d2] becomes [d2, d1, d0], and element (i, j, k) moves to
     * (k, j, i), so the middle axis keeps its position.
     */
    static ShapedFloatBuffer transpose3d(ShapedFloatBuffer data) {
        if (CrashGuard.isDisabled(TensorOps.class)) {
            return null;
        }
        try {
            int dim0 = data.getDimension(0);
            int dim1 = data.getDimension(1);
            int dim2 = data.getDimension(2);
            ShapedFloatBuffer result = new ShapedFloatBuffer(
                    new int[]{dim2, dim1, dim0}
            );
            float[] dataArray = data.getData();
            float[] resultArray = result.getData();
            for (int i = 0; i < dim0; i++) {
                for (int j = 0; j < dim1; j++) {
                    for (int k = 0; k < dim2; k++) {
                        resultArray[k * dim0 * dim1 + j * dim0 + i]
                                = dataArray[i * dim1 * dim2 + j * dim2 + k];
                    }
                }
            }
            return result;
        } catch (Throwable thr) {
            CrashGuard.handleThrowable(thr, TensorOps.class);
            return null;
        }
    }
}
