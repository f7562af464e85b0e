/*
 * Turns an ARGB Bitmap into NV21 bytes or into a raw RGBA byte buffer. toYuv420 copies the pixels
 * into an int array and passes them to encodeYuv. encodeYuv fills a buffer sized by the caller
 * with a full luma plane followed by one V,U pair for each 2x2 block.
 */
package app.image2;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class YuvConverter {

    /**
     * Converts an ARGB bitmap to YUV420SP (NV21)
     */
    public static byte[] toYuv420(Bitmap bitmap) {
        final int inputWidth = bitmap.getWidth();
        final int inputHeight = bitmap.getHeight();

        // Initialize the buffers
        final int[] argb = new int[inputWidth * inputHeight];
        bitmap.getPixels(argb, 0, inputWidth, 0, 0, inputWidth, inputHeight);
        // The Y plane takes width*height bytes and the interleaved VU plane half that, so a 4x2
        // image needs 8 + 4 = 12 bytes.
        byte[] yuv = new byte[(inputWidth * inputHeight) * 3 / 2];

        // Convert RGB to YUV format
        encodeYuv(yuv, argb, inputWidth, inputHeight);

        return yuv;
    }

    /**
     * Converts bitmap to RGBA ByteBuffer
     */
    public static ByteBuffer toRgbaBuffer(Bitmap bitmap) {
        int numPixels = bitmap.getWidth() * bitmap.getHeight();
        // Four bytes per pixel matches ARGB_8888 bitmaps, and rewind resets the position that
        // copyPixelsToBuffer moved forward.
        int numBytes = numPixels * 4;
        ByteBuffer byteBuffer = ByteBuffer.allocate(numBytes).order(ByteOrder.nativeOrder());
        bitmap.copyPixelsToBuffer(byteBuffer);
        byteBuffer.rewind();
        return byteBuffer;
    }

    /**
     * Encodes YUV420SP.
     *
     * @param yuv     Output array.
     * @param argb    Input array.
     * @param width   Width
     * @param height  Height.
     */
    public static void encodeYuv(byte[] yuv, int[] argb, int width, int height) {
        final int frameSize = width * height;
        int yIndex = 0;
        int uvIndex = frameSize;

        int R, G, B, Y, U, V;
        int index = 0;

        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {

                R = (argb[index] & 0xff0000) >> 16;
                G = (argb[index] & 0xff00) >> 8;
                B = (argb[index] & 0xff);

                // The weights are fixed-point values scaled by 256, with +128 added for rounding
                // before the shift. For example, white (255,255,255) gives Y 235 and both U and V
                // 128.
                Y = ((66 * R + 129 * G + 25 * B + 128) >> 8) + 16;
                U = ((-38 * R - 74 * G + 112 * B + 128) >> 8) + 128;
                V = ((112 * R - 94 * G - 18 * B + 128) >> 8) + 128;

                yuv[yIndex++] = (byte) ((Y < 0) ? 0 : ((Y > 255) ? 255 : Y));
                // On even rows, index parity equals column parity, so chroma is sampled at the
                // even columns of even rows and written V before U.
                if (j % 2 == 0 && index % 2 == 0) {
                    yuv[uvIndex++] = (byte)((V<0) ? 0 : ((V > 255) ? 255 : V));
                    yuv[uvIndex++] = (byte)((U<0) ? 0 : ((U > 255) ? 255 : U));
                }

                index ++;
            }
        }
    }
}
