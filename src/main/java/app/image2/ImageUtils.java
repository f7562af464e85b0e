/*
 * Converts camera and JPEG image data between formats, shrinking and rotating it on the way. A raw
 * NV21 frame is first compressed to JPEG at quality 100, then decoded to a Bitmap, scaled to fit a
 * maximum edge, rotated and re-encoded as JPEG. scaledSize computes the target dimensions, and
 * scaleBitmap and rotateBitmap hand back their input unchanged when there is nothing to do.
 * toJpegBytes recycles the bitmap it encodes, so that call must be the last use of that bitmap. A
 * separate instance method writes a text label into the EXIF image description of JPEG bytes.
 */
package app.image2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.Pair;

import org.apache.commons.imaging.formats.tiff.constants.TiffTagConstants;

import org.apache.commons.imaging.formats.tiff.taginfos.TagInfo;

import org.apache.commons.imaging.formats.tiff.write.TiffOutputField;
import org.apache.commons.imaging.formats.tiff.write.TiffOutputSet;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteOrder;

public class ImageUtils {

    /**
     * Combined function for resizing and rotating images
     */
    private static Bitmap resizeAndRotate(Bitmap bitmap, int maximumSize, int rotate) {
        // Scaling runs before rotation, so maximumSize bounds the longer edge whichever way the
        // image ends up facing.
        final Pair<Integer, Integer> newDim = scaledSize(bitmap.getWidth(), bitmap.getHeight(), maximumSize);
        return rotateBitmap(
                scaleBitmap(
                        bitmap,
                        newDim.first,
                        newDim.second
                ),
                rotate
        );
    }

    /** JPEG ENCODING **/

    /**
     * JPEG encoding
     */
    public static byte[] toJpegBytes(final Bitmap bitmap, final int quality) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        // Recycling frees the pixel memory at once, so the caller's bitmap cannot be drawn or
        // encoded again afterwards.
        bitmap.recycle();
        byte[] bytes = outputStream.toByteArray();
        try {
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * JPEG decoding
     */
    public static Bitmap decodeBitmap(byte[] data) {
        // Decodes any format BitmapFactory recognises, not only JPEG, and returns null when the
        // bytes cannot be decoded.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * NV21 to JPEG converter.
     */
    public static byte[] nv21ToJpeg(byte[] data, int width, int height, int quality) {
        if (data == null) {
            return null;
        }
        // Stays null if the YuvImage constructor or the compression throws, so any failure gives a
        // null result.
        byte[] final_data = null;
        ByteArrayOutputStream outStream = null;

        try {
            outStream = new ByteArrayOutputStream();
            // NV21 holds a full-resolution luma plane followed by interleaved chroma, so data
            // needs width * height * 3 / 2 bytes.
            YuvImage yuvImage = new YuvImage(data, ImageFormat.NV21, width, height, null);
            yuvImage.compressToJpeg(new Rect(0, 0, width, height), quality, outStream);
            final_data = outStream.toByteArray();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return final_data;
    }

    /**
     * Decodes JPEG data and resize it to a given size while retaining original size when smaller.
     * The final photo is then encoded to a JPEG with desired quality.
     * It also applies given rotation.
     */
    public static byte[] resizeJpeg(byte[] data, int targetSize, int maxSize, int rotate) {
        final Bitmap bitmap = decodeBitmap(data);
        Bitmap outcoming = resizeAndRotate(bitmap, maxSize, rotate);
        // targetSize is handed to toJpegBytes as the JPEG quality (0 to 100), while maxSize limits
        // the pixel dimensions.
        return toJpegBytes(outcoming, targetSize);
    }

    /**
     * Decodes NV21 data and convert it to JPEG. Then performs resize and rotation.
     */
    public static byte[] convertAndResize(byte[] data, int width, int height, int targetSize, int maxSize, int rotate) {
        // Quality 100 keeps the intermediate JPEG as close to the raw frame as possible before the
        // final lossy encode.
        byte[] nv21Jpeg = nv21ToJpeg(data, width, height, 100);
        final Bitmap bitmap = decodeBitmap(nv21Jpeg);
        Bitmap outcoming = resizeAndRotate(bitmap, maxSize, rotate);
        return toJpegBytes(outcoming, targetSize);
    }

    /**
     * If the image is larger than maximumSize, start size reduction.
     * The ratio will be respected.
     */
    public static Pair<Integer, Integer> scaledSize(int currentWidth, int currentHeight, int maxSize) {
        // Images within maxSize on both edges pass through unchanged. Otherwise the longer edge
        // becomes maxSize and the other edge is divided by the same ratio and truncated. Example:
        // 4000x3000 with maxSize 1000 gives ratio 4.0 and a 1000x750 result, while a square
        // 2000x2000 takes the else branch and becomes 1000x1000.
        if (currentWidth > maxSize || currentHeight > maxSize) {
            if (currentWidth > currentHeight) {
                double ratio = (double) currentWidth / (double) maxSize;
                currentWidth = maxSize;
                currentHeight = (int) (currentHeight / ratio);
            } else {
                double ratio = (double) currentHeight / (double) maxSize;
                currentHeight = maxSize;
                currentWidth = (int) (currentWidth / ratio);
            }
        }
        return new Pair<>(currentWidth, currentHeight);
    }

    public static int rotationDegrees(boolean flip180, boolean rotate90, boolean ccw) {
        int rotateDegrees = 0;
        if (flip180) rotateDegrees += 180;
        if (rotate90) rotateDegrees += 90;
        // Counter-clockwise turns are mapped to the equivalent clockwise angle. flip180 plus
        // rotate90 gives 270, which becomes 90, and with no flags set the modulo turns 360 back
        // into 0.
        if (ccw) rotateDegrees = (360 - rotateDegrees) % 360;

        return rotateDegrees;
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int rotate) {
        // Multiples of 360, including 0 and negatives such as -360, skip the copy and return the
        // same instance.
        if (rotate % 360 == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(rotate, bitmap.getWidth() / 2, bitmap.getHeight() / 2);

        // For 90 or 270 degrees the resulting bitmap has its width and height swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        // When the sizes already match, the same object comes back, so callers cannot assume they
        // get a fresh bitmap.
        if (bitmap.getWidth() == newWidth && bitmap.getHeight() == newHeight) return bitmap;
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    /**
     * Add metadata to the image
     */
    public byte[] addMetadata(byte[] data, String label) {
        if (data == null) {
            return null;
        }

        final TiffOutputSet exif = new TiffOutputSet(ByteOrder.BIG_ENDIAN);

            try {
                final TagInfo imageTiffWriter = TiffTagConstants.TIFF_TAG_IMAGE_DESCRIPTION;
                // The label is encoded as an ASCII field, and the field's count is the encoded
                // byte length.
                byte[] bytes = imageTiffWriter.encodeValue(org.apache.commons.imaging.formats.tiff.fieldtypes.FieldType.ASCII, label, exif.byteOrder);

                TiffOutputField field = new TiffOutputField(imageTiffWriter, org.apache.commons.imaging.formats.tiff.fieldtypes.FieldType.ASCII, bytes.length, bytes);
                exif.getOrCreateRootDirectory().add(field);

                // If metadata fails to set, will handle it gracefully
                // by simply not adding it

                org.apache.commons.imaging.formats.jpeg.exif.ExifRewriter writer = new org.apache.commons.imaging.formats.jpeg.exif.ExifRewriter();
                ByteArrayOutputStream outcomingBAO = new ByteArrayOutputStream(100);

                writer.updateExifMetadataLossless(data, outcomingBAO, exif);
                // data is replaced only after the rewrite succeeds, so on a read or write
                // exception the original bytes are returned unchanged.
                data = outcomingBAO.toByteArray();

                try {
                    outcomingBAO.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } catch (org.apache.commons.imaging.ImageWriteException | org.apache.commons.imaging.ImageReadException ie) {
                ie.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
        }

        return data;
    }

    public boolean writeToFile(byte[] data, File dest) {
        return false;
    }

    public boolean applyOptions(byte[] data, boolean rotateFromOrientationLock) {
        return applyOptionsTagged(data, rotateFromOrientationLock, "");
    }

    public boolean applyOptionsTagged(byte[] data, boolean lockOrientation, String label) {
        return false;
    }
}
