/*
 * Rewrites the EXIF block of a JPEG and copies every other segment through byte for byte. write
 * first walks the input with readSegments, which records each segment in file order and also notes
 * which APP1 segments carry EXIF. If an EXIF segment exists, its TIFF bytes seed a lossless TIFF
 * writer; otherwise a lossy writer starts from nothing. buildExifBytes turns the output set into a
 * full APP1 payload. writeSegments then emits SOI and the segments, putting the new payload where
 * the first EXIF segment was or inserting it near the front.
 */
package app.exif;

import org.apache.commons.imaging.common.BinaryFileParser;
import org.apache.commons.imaging.common.BinaryFunctions;
import org.apache.commons.imaging.common.ByteConversions;
import org.apache.commons.imaging.common.bytesource.ByteSource;
import org.apache.commons.imaging.common.bytesource.ByteSourceArray;
import org.apache.commons.imaging.ImageReadException;
import org.apache.commons.imaging.ImageWriteException;
import org.apache.commons.imaging.formats.jpeg.JpegConstants;
import org.apache.commons.imaging.formats.jpeg.JpegUtils;
import org.apache.commons.imaging.formats.tiff.write.TiffImageWriterBase;
import org.apache.commons.imaging.formats.tiff.write.TiffImageWriterLossless;
import org.apache.commons.imaging.formats.tiff.write.TiffImageWriterLossy;
import org.apache.commons.imaging.formats.tiff.write.TiffOutputSet;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * Updates existing EXIF metadata in-place when possible.
 */

public class ExifWriter extends BinaryFileParser {

  /**
   * Creates an EXIF writer assuming the big-endian byte alignment of the data.
   */
  public ExifWriter() {
    this(ByteOrder.BIG_ENDIAN);
  }

  /**
   * Creates an EXIF writer that will match the byte alignment of the data being written.
   *
   * @param byteOrder the byte alignment of the data being written
   */
  public ExifWriter(ByteOrder byteOrder) {
    setByteOrder(byteOrder);
  }

  /**
   * A piece of the input JPEG that can write its own bytes back; writeSegments emits these in list
   * order after the SOI marker.
   */
  private abstract static class BaseSegment {

    protected abstract void writeTo(OutputStream outputStream) throws IOException;
  }

  /**
   * segments holds every piece in file order; exifSegments holds the same ExifSegment objects a
   * second time, so write can reach the first EXIF block without scanning.
   */
  private static class SegmentList {

    public final List<BaseSegment> segments;
    public final List<BaseSegment> exifSegments;

    /*package*/
    SegmentList(List<BaseSegment> segments, List<BaseSegment> exifSegments) {
      this.segments = segments;
      this.exifSegments = exifSegments;
    }
  }

  private static class MarkedSegment extends BaseSegment {

    public final int marker;
    public final byte[] markerBytes;
    /**
     * The length field as read from the input; it counts its own two bytes plus data, so it
     * matches only while data is unchanged.
     */
    public final byte[] segmentLengthBytes;
    public final byte[] data;

    MarkedSegment(int marker,
        byte[] markerBytes,
        byte[] segmentLengthBytes,
        byte[] data) {
      this.marker = marker;
      this.markerBytes = markerBytes;
      this.segmentLengthBytes = segmentLengthBytes;
      this.data = data;
    }

    @Override
    protected void writeTo(OutputStream outputStream) throws IOException {
      outputStream.write(markerBytes);
      outputStream.write(segmentLengthBytes);
      outputStream.write(data);
    }
  }

  /**
   * Tags an APP1 segment whose data starts with the EXIF identifier, so writeSegments can find it
   * by type and swap in new bytes.
   */
  private static class ExifSegment extends MarkedSegment {

    ExifSegment(int marker,
        byte[] markerBytes,
        byte[] segmentLengthBytes,
        byte[] data) {
      super(marker, markerBytes, segmentLengthBytes, data);
    }
  }

  /**
   * Holds the start-of-scan marker and the bytes read after it, written back unchanged and with no
   * length field.
   */
  private static class RawSegment extends BaseSegment {

    public final byte[] preamble;
    public final byte[] payload;

    RawSegment(byte[] preamble, byte[] payload) {
      this.preamble = preamble;
      this.payload = payload;
    }

    @Override
    protected void writeTo(OutputStream outputStream) throws IOException {
      outputStream.write(preamble);
      outputStream.write(payload);
    }
  }

  /**
   * An exception that is thrown when an EXIF segment cannot be written.
   */
  public static class ExifException extends ImageWriteException {

    public ExifException(String message) {
      super(message);
    }
  }

  /**
   * Walks the JPEG with JpegUtils and turns each visitor callback into a segment object, keeping
   * the input's order so the output can reproduce it.
   */
  private SegmentList readSegments(ByteSource jpegInput) throws ImageReadException, IOException {
    final List<BaseSegment> segments = new ArrayList<>();
    final List<BaseSegment> exifSegments = new ArrayList<>();
    JpegUtils.Visitor visitor = new JpegUtils.Visitor() {
      @Override
      public boolean visitSegment(int marker,
          byte[] markerBytes,
          int segmentLength,
          byte[] segmentLengthBytes,
          byte[] data)
          throws ImageReadException, IOException {
        // 0xFFE1 is the APP1 marker
        if (marker != 0xFFE1) {
          segments.add(new MarkedSegment(marker, markerBytes, segmentLengthBytes, data));
        } else if (BinaryFunctions.startsWith(data, JpegConstants.EXIF_IDENTIFIER_CODE)) {
          ExifSegment segment = new ExifSegment(marker, markerBytes, segmentLengthBytes, data);
          segments.add(segment);
          exifSegments.add(segment);
        } else {
          segments.add(new MarkedSegment(marker, markerBytes, segmentLengthBytes, data));
        }
        return true;
      }

      @Override
      public void visitSOS(int marker, byte[] markerBytes, byte[] segmentBytes) {
        segments.add(new RawSegment(markerBytes, segmentBytes));
      }

      @Override
      public boolean beginSOS() {
        // Returning true lets the traversal read the scan, which visitSOS then keeps as a
        // RawSegment.
        return true;
      }
    };
    new JpegUtils().traverseJFIF(jpegInput, visitor);
    return new SegmentList(segments, exifSegments);
  }

  /**
   * Builds the bytes that follow an APP1 length field: with addExifHeader, the EXIF identifier and
   * two zero bytes, then the TIFF data from exifBuilder.
   */
  private byte[] buildExifBytes(TiffImageWriterBase exifBuilder, TiffOutputSet formatter, boolean addExifHeader)
      throws IOException, ImageWriteException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    if (addExifHeader) {
      JpegConstants.EXIF_IDENTIFIER_CODE.writeTo(out);
      // These two zero bytes complete the same six-byte header that write skips when it hands an
      // existing block's TIFF data to the lossless writer.
      out.write(0);
      out.write(0);
    }
    exifBuilder.write(out, formatter);
    return out.toByteArray();
  }
  /**
   * Writes the complete JPEG to os; the try-with-resources closes the wrapping stream, and with it
   * os, when done.
   */
  private void writeSegments(OutputStream os, List<BaseSegment> segments, byte[] exifBytes)
      throws ImageWriteException, IOException {
    try (DataOutputStream outputStream = new DataOutputStream(os)) {
      JpegConstants.SOI.writeTo(outputStream);
      boolean hasExifSegment = false;
      for (BaseSegment segment : segments) {
        if (segment instanceof ExifSegment) {
          hasExifSegment = true;
          break;
        }
      }

      // A new EXIF segment is inserted only when the input had none; otherwise the loop below
      // reuses the existing segment's position.
      if (!hasExifSegment && exifBytes != null) {
        byte[] markerBytes = ByteConversions
            .toBytes((short) 0xFFE1, ByteOrder.BIG_ENDIAN);
        // The length field is two bytes and counts itself, so the payload may be at most 0xFFFF -
        // 2 = 65533 bytes; for a 1000-byte payload the field holds 1002, bytes 0x03 0xEA.
        if (exifBytes.length > 0xFFFF - 2) {
          throw new ExifException("APP1 Segment is too long: " + exifBytes.length);
        }
        byte[] segmentLengthBytes = ByteConversions
            .toBytes((short) (exifBytes.length + 2), ByteOrder.BIG_ENDIAN);
        // insert after an APP0 (0xFFE0) segment if the stream starts with one
        segments.add(
            ((MarkedSegment) segments.get(0)).marker == 0xFFE0 ? 1 : 0,
            new ExifSegment(0xFFE1, markerBytes, segmentLengthBytes, exifBytes));
      }

      // Only the first EXIF segment is replaced with exifBytes and any later ones are dropped;
      // with exifBytes null, every EXIF segment is dropped.
      boolean foundExif = false;
      for (BaseSegment segment : segments) {
        if (segment instanceof ExifSegment) {
          if (foundExif) {
            continue;
          }
          foundExif = true;

          if (exifBytes != null) {
            byte[] markerBytes = ByteConversions
                .toBytes((short) 0xFFE1, ByteOrder.BIG_ENDIAN);
            if (exifBytes.length > 0xFFFF - 2) {
              throw new ExifException("APP1 Segment is too long: " + exifBytes.length);
            }
            // The length comes from the new payload, not the segment's stored length field, since
            // the payload size can differ.
            byte[] segmentLengthBytes = ByteConversions
                .toBytes((short) (exifBytes.length + 2), ByteOrder.BIG_ENDIAN);
            outputStream.write(markerBytes);
            outputStream.write(segmentLengthBytes);
            outputStream.write(exifBytes);
          }
        } else {
          segment.writeTo(outputStream);
        }
      }
    }
  }

  public void write(
      ByteSource jpegInput,
      OutputStream out,
      TiffOutputSet options) throws ImageReadException,
      IOException,
      ImageWriteException {
    TiffImageWriterBase exifBuilder;

    SegmentList segmentList = readSegments(jpegInput);
    List<BaseSegment> segments = segmentList.segments;
    if (!segmentList.exifSegments.isEmpty()) {
      MarkedSegment firstExif = (MarkedSegment) segmentList.exifSegments.get(0);
      // Skips the six-byte EXIF header so the lossless writer gets only the TIFF data, which it
      // can update while keeping the existing layout.
      byte[] trimmedExif =
          BinaryFunctions.remainingBytes("trimmed exif bytes", firstExif.data, 6);
      exifBuilder = new TiffImageWriterLossless(options.byteOrder, trimmedExif);
    } else {
      // With no EXIF in the input, the lossy writer lays the TIFF data out from scratch.
      exifBuilder = new TiffImageWriterLossy(options.byteOrder);
    }
    byte[] exifBytes = buildExifBytes(exifBuilder, options, true /* addExifHeader */);
    writeSegments(out, segments, exifBytes);
  }

  public void writeBytes(byte[] jpegBytes, OutputStream out, TiffOutputSet options)
      throws ImageReadException, IOException, ImageWriteException {
    // Wraps the array as a ByteSource and delegates to write, so out is closed when this returns.
    write(new ByteSourceArray(jpegBytes), out, options);
  }
}
