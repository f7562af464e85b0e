package app.media.extractor;

import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.id3.CommentFrame;
import com.google.android.exoplayer2.metadata.id3.InternalFrame;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds gapless playback information.
 */
public final class GaplessInfo {

  /**
   * Anchored at the start: a leading space, then three 8-digit hex fields. The first is ignored,
   * the second is the encoder delay and the third is the padding.
   */
  private static final Pattern GAPLESS_PATTERN = Pattern.compile(
      "^ [0-9a-fA-F]{8} ([0-9a-fA-F]{8}) ([0-9a-fA-F]{8})");

  /**
   * Number of frames to trim from the start of the decoded audio stream.
   */
  public int encoderDelay;
  /**
   * Number of frames to trim from the end of the decoded audio stream.
   */
  public int encoderPadding;

  /**
   * A value of -1 in either field means no gapless information; hasGaplessInfo tests for this.
   */
  public GaplessInfo() {
    encoderDelay = -1;
    encoderPadding = -1;
  }

  /**
   * Attempts to parse gapless playback information from a comment.
   *
   * @param comment The comment to decode.
   * @return Whether the gapless playback information was found and set.
   */
  private boolean parseComment(String comment) {
    Matcher matcher = GAPLESS_PATTERN.matcher(comment);
    // Eight hex digits can exceed Integer.MAX_VALUE. For example, "FFFFFFFF" makes parseInt throw,
    // which is caught, and the method returns false.
    if (matcher.find()) {
      try {
        String encododerDelayString = Util.castNonNull(matcher.group(1));
        // Example: " 00000000 00000210 00000A34" gives delay 0x210 = 528 and padding 0xA34 = 2612.
        int encoderDelay = Integer.parseInt(encododerDelayString, 16);
        String encoderPaddingString = Util.castNonNull(matcher.group(2));
        int encoderPadding = Integer.parseInt(encoderPaddingString, 16);
        // If both values are zero, the fields are left unchanged and the result is false.
        if (encoderDelay > 0 || encoderPadding > 0) {
          this.encoderDelay = encoderDelay;
          this.encoderPadding = encoderPadding;
          return true;
        }
      } catch (NumberFormatException nfe) {
        // Do nothing.
      }
    }
    return false;
  }

  /**
   * Returns whether the object holds gapless playback information.
   */
  public boolean hasGaplessInfo() {
    return encoderDelay != -1 && encoderPadding != -1;
  }

  /**
   * Parses gapless playback information from the provided {@link Metadata}.
   * <p>
   * Supported types:
   * <ul>
   * <li>{@link CommentFrame} with the description {@code iTunSMPB}</li>
   * <li>{@link InternalFrame} with the domain {@code com.apple.iTunes} and the description
   * {@code iTunSMPB}</li>
   * </ul>
   *
   * @param metadata The {@link Metadata} from which to parse gapless playback information.
   * @return Whether the gapless playback information was found and set.
   */
  public boolean parseMetadata(Metadata metadata) {
    // The first entry that parses wins. A matching entry whose text fails to parse is skipped and
    // the search goes on.
    for (int i = 0; i < metadata.length(); i++) {
      Metadata.Entry entry = metadata.get(i);
      if (entry instanceof CommentFrame) {
        CommentFrame commentFrame = (CommentFrame) entry;
        if ("iTunSMPB".equals(commentFrame.description) && parseComment(commentFrame.text)) {
          return true;
        }
      } else if (entry instanceof InternalFrame) {
        InternalFrame commentFrame = (InternalFrame) entry;
        if ("com.apple.iTunes".equals(commentFrame.domain) && "iTunSMPB"
            .equals(commentFrame.description) && parseComment(commentFrame.text)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Sets gapless information using packed data of combined trims.
   *
   * @param packedGaplessInfo Encoder delay in the bits above the lowest 12 bits, encoder padding
   *     in the lowest 12 bits.
   * @return Whether the gapless playback information was found and set.
   */
  public boolean setFromPacked(int packedGaplessInfo) {
    // Example: 0x210A34 gives delay 0x210 = 528 (bits above 12) and padding 0xA34 = 2612 (lowest
    // 12 bits).
    int encoderDelay = packedGaplessInfo >> 12;
    int encoderPadding = (packedGaplessInfo & 4095);
    // If both values are zero, the fields keep their previous values.
    if (encoderDelay > 0 || encoderPadding > 0) {
      this.encoderDelay = encoderDelay;
      this.encoderPadding = encoderPadding;
      return true;
    }
    return false;
  }

}
