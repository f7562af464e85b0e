/*
 * Decodes PGS bitmap subtitles for ExoPlayer. Each sample may first be zlib-inflated, and is then
 * split into segments that each start with a one-byte type and a two-byte size. Palette, object
 * and presentation-composition segments fill a shared PgsState. An end-of-display-set segment
 * turns that state into one bitmap Cue and then clears it. Every decode call resets the state
 * first, so a display set never spans two samples, and all cues found in a sample are returned
 * together as one SubtitleList.
 */
package app.pgs;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.Inflater;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.SimpleSubtitleDecoder;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.text.SubtitleDecoderException;

import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

/**
 * Decoder for Presentation Graphic Stream (PGS) subtitles.
 */
public final class PgsDecoder extends SimpleSubtitleDecoder {

  /**
   * Wraps the sample bytes; after a successful inflate it is re-pointed at decodedBuffer's data
   * instead, so both buffers must not be reused while a decode is in progress.
   */
  private final ParsableByteArray rawBuffer;
  private final ParsableByteArray decodedBuffer;
  private final PgsState state;
  /**
   * Created on the first zlib-compressed sample and reused for every later one.
   */
  private Inflater inflater;

  public PgsDecoder() {
    super("PgsDecoder");
    rawBuffer = new ParsableByteArray();
    decodedBuffer = new ParsableByteArray();
    state = new PgsState();
  }

  /**
   * Swaps in inflated bytes only when the data starts with the zlib header byte and inflation
   * succeeds; otherwise the buffer is untouched and parsed as raw segments.
   */
  private void inflateZlibSegment(ParsableByteArray buffer) {
    // 0x78 is the first byte of a zlib header
    if (buffer.bytesLeft() <= 0 || buffer.peekUnsignedByte() != 0x78) {
      return;
    }

    if (inflater == null) {
      inflater = new Inflater();
    }

    if (Util.inflate(buffer, decodedBuffer, inflater)) {
      buffer.reset(decodedBuffer.getData(), decodedBuffer.limit());
    }
  }

  private static Cue readSegment(
      ParsableByteArray buffer, PgsState state) {
    int limit = buffer.limit();
    int type = buffer.readUnsignedByte();
    int dataSize = buffer.readUnsignedShort();
    // The segment body ends dataSize bytes past the 3-byte header; e.g. size 12 read at offset 0
    // gives nextPosition 15.
    int nextPosition = buffer.getPosition() + dataSize;
    Cue cue = null;

    // A segment that claims more bytes than remain is dropped and the buffer jumps to its end,
    // which stops the loop in decode.
    if (nextPosition > limit) {
      buffer.setPosition(limit);
      return null;
    }

    switch (type) {
      case 20: // palette definition
        state.readPaletteDefinition(buffer, dataSize);
        break;
      case 21: // object (bitmap) data
        state.readObjectData(buffer, dataSize);
        break;
      case 22: // presentation composition
        state.readPresentationComposition(buffer, dataSize);
        break;
      case 128: // end of display set
        // Building and then resetting means each display set starts with no palette, object or
        // window left over from the previous one.
        cue = state.buildBitmap();
        state.reset();
        break;
      default:
        break;
    }

    // Seeking to the recorded end keeps the buffer on the next header even when a handler reads
    // fewer bytes than dataSize or ignores the segment.
    buffer.setPosition(nextPosition);
    return cue;
  }

  @Override
  protected Subtitle decode(
      byte[] data, int length, boolean endOfStream) throws SubtitleDecoderException {
    rawBuffer.reset(data, length);
    inflateZlibSegment(rawBuffer);
    // Clears any partial display set from an earlier sample.
    state.reset();

    List<Cue> cues = new ArrayList<>();
    // each segment starts with a 3-byte header (type and size)
    while (rawBuffer.bytesLeft() >= 3) {
      Cue cue = readSegment(rawBuffer, state);
      if (cue != null) {
        cues.add(cue);
      }
    }

    return new SubtitleList(Collections.unmodifiableList(cues));
  }

  /**
   * Accumulates one display set: video and window geometry, a 256-entry ARGB palette, and
   * run-length object data whose position doubles as the write cursor for fragments.
   */
  private static final class PgsState {

    private final ParsableByteArray objectData;
    private final int[] palette;

    private int videoWidth;
    private int videoHeight;
    private int windowX;
    private int windowY;
    private int objectWidth;
    private int objectHeight;
    private boolean paletteReady;

    public PgsState() {
      objectData = new ParsableByteArray();
      palette = new int[256];
    }

    private void readObjectData(ParsableByteArray buffer, int size) {
      if (size < 4) {
        return;
      }

      // The high bit of the fourth byte marks a fragment that opens the object and carries a
      // 24-bit length plus width and height.
      buffer.skipBytes(3);
      boolean hasHeader = (buffer.readUnsignedByte() & 0x80) != 0;
      size -= 4;

      if (hasHeader) {
        if (size < 7) {
          return;
        }

        int dataLength = buffer.readUnsignedInt24();
        if (dataLength < 4) {
          return;
        }

        objectWidth = buffer.readUnsignedShort();
        objectHeight = buffer.readUnsignedShort();
        // The length counts the four width and height bytes, so only the rest is buffered; e.g.
        // 1004 gives a 1000-byte buffer. Fragments without a header append after the previous one.
        objectData.reset(dataLength - 4);
        size -= 7;
      }

      int writeStart = objectData.getPosition();
      int writeLimit = objectData.limit();
      if (writeStart < writeLimit && size > 0) {
        // Bytes beyond the declared length are dropped; readSegment still skips to the next
        // segment.
        int writeSize = Math.min(size, writeLimit - writeStart);
        buffer.readBytes(objectData.getData(), writeStart, writeSize);
        objectData.setPosition(writeStart + writeSize);
      }
    }

    private void readPresentationComposition(ParsableByteArray buffer, int size) {
      // Needs 19 bytes: width and height (4), 11 skipped, then window X and Y (4).
      if (size < 19) {
        return;
      }

      videoWidth = buffer.readUnsignedShort();
      videoHeight = buffer.readUnsignedShort();
      buffer.skipBytes(11);
      windowX = buffer.readUnsignedShort();
      windowY = buffer.readUnsignedShort();
    }

    private void readPaletteDefinition(ParsableByteArray buffer, int size) {
      // Size must be two header bytes plus whole 5-byte entries; size / 5 then counts the entries,
      // e.g. 12 gives 2.
      if (size % 5 != 2) {
        return;
      }

      buffer.skipBytes(2);
      // Indices that are not listed stay 0, which is fully transparent.
      Arrays.fill(palette, 0);

      int entryCount = size / 5;
      for (int i = 0; i < entryCount; i++) {
        int index = buffer.readUnsignedByte();
        int y = buffer.readUnsignedByte();
        int cr = buffer.readUnsignedByte();
        int cb = buffer.readUnsignedByte();
        int opacity = buffer.readUnsignedByte();

        // Converts Y, Cr, Cb to clamped RGB with opacity as alpha; e.g. Y 235 with Cr and Cb 128
        // and opacity 255 gives 0xFFEBEBEB.
        double yd = y;
        double crd = cr - 128;
        double cbd = cb - 128;
        palette[index] = (opacity << 24)
            | (Util.constrainValue((int) (yd + (1.40200 * crd)), 0, 255) << 16)
            | (Util.constrainValue((int) (yd - (0.34414 * cbd) - (0.71414 * crd)), 0, 255) << 8)
            | Util.constrainValue((int) (yd + (1.77200 * cbd)), 0, 255);
      }

      paletteReady = true;
    }

    public Cue buildBitmap() {
      // Returns null unless sizes, a palette and a fully received object (write cursor at limit)
      // are all present.
      if (videoWidth == 0 || videoHeight == 0
          || objectWidth == 0 || objectHeight == 0
          || objectData.limit() == 0 || objectData.getPosition() != objectData.limit()
          || !paletteReady) {
        return null;
      }

      // Computed as a long, so a product above Integer.MAX_VALUE is rejected instead of
      // overflowing.
      long pixelCount = (long) objectWidth * objectHeight;
      if (pixelCount > Integer.MAX_VALUE) {
        return null;
      }

      // Rewinds the write cursor to read the run-length data from the start.
      objectData.setPosition(0);
      int[] pixels = new int[(int) pixelCount];
      int pixelIndex = 0;

      while (pixelIndex < pixels.length) {
        int colorCode = objectData.readUnsignedByte();
        // A non-zero byte is a single pixel of that palette colour.
        if (colorCode != 0) {
          pixels[pixelIndex++] = palette[colorCode];
          continue;
        }

        int switchBits = objectData.readUnsignedByte();
        // A zero switch byte ends a line; rows are filled in sequence, so it is simply skipped.
        if (switchBits == 0) {
          continue;
        }

        int runLength;
        // Bit 0x40 adds the next byte to make a 14-bit length; bit 0x80 means a palette index
        // follows, otherwise the run is colour 0. E.g. 00 C5 02 07 gives 1282 pixels of
        // palette[7].
        if ((switchBits & 0x40) == 0) {
          runLength = switchBits & 0x3F;
        } else {
          runLength = (switchBits & 0x3F) << 8 | objectData.readUnsignedByte();
        }

        int color = (switchBits & 0x80) == 0
            ? 0
            : palette[objectData.readUnsignedByte()];
        // Clamped so an overlong run cannot write past the bitmap.
        runLength = Math.min(runLength, pixels.length - pixelIndex);
        Arrays.fill(pixels, pixelIndex, pixelIndex + runLength, color);
        pixelIndex += runLength;
      }

      Bitmap bitmap = Bitmap.createBitmap(pixels, objectWidth, objectHeight, Bitmap.Config.ARGB_8888);
      // Placement and size are fractions of the video frame; e.g. windowX 480 on a 1920-wide video
      // gives position 0.25.
      return new Cue.Builder()
          .setBitmap(bitmap)
          .setPosition((float) windowX / videoWidth)
          .setPositionAnchor(Cue.ANCHOR_TYPE_START)
          .setLine((float) windowY / videoHeight, Cue.LINE_TYPE_FRACTION)
          .setLineAnchor(Cue.ANCHOR_TYPE_START)
          .setSize((float) objectWidth / videoWidth)
          .setBitmapHeight((float) objectHeight / videoHeight)
          .build();
    }

    /**
     * With zero sizes and a zero-length object, buildBitmap returns null until new segments
     * arrive.
     */
    public void reset() {
      videoWidth = 0;
      videoHeight = 0;
      windowX = 0;
      windowY = 0;
      objectWidth = 0;
      objectHeight = 0;
      objectData.reset(0);
      paletteReady = false;
    }
  }
}
