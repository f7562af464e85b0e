/*
 * Decodes one sample of MP4-embedded WebVTT into a Subtitle holding every cue found. decode walks
 * the top-level boxes, each headed by a 4-byte size that counts the 8-byte header and a 4-byte
 * type. Cue boxes go to readCueBox, which reads their child boxes for settings and text; other
 * boxes are skipped.
 */
package subtitle;

import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Mp4WebvttDecoder extends com.google.android.exoplayer2.text.SimpleSubtitleDecoder {
    private final ParsableByteArray reader;

    public Mp4WebvttDecoder() {
        super("Mp4WebvttDecoder");
        this.reader = new ParsableByteArray();
    }

    /**
     * remainingCueBoxBytes is the cue box size minus its header. For example, a 40-byte cue box
     * gives 32; a 24-byte child uses 8 header plus 16 payload bytes, which leaves 8 for the next
     * child. A later child overwrites an earlier one of the same kind. With no text the cue text
     * is empty, and with no settings a default cue is built.
     */
    private static com.google.android.exoplayer2.text.Cue readCueBox(ParsableByteArray stream, int remainingCueBoxBytes) throws com.google.android.exoplayer2.text.SubtitleDecoderException {
        com.google.android.exoplayer2.text.Cue.Builder cueBuilder = null;
        CharSequence cueText = null;
        while (remainingCueBoxBytes > 0) {
            if (remainingCueBoxBytes < 8) {
                throw new com.google.android.exoplayer2.text.SubtitleDecoderException("Incomplete vtt cue box header found.");
            }
            int boxSize = stream.readInt();
            int boxType = stream.readInt();
            boxSize -= 8;
            remainingCueBoxBytes -= 8;
            // Every child payload is decoded as UTF-8 text, whatever its type, before it is
            // skipped.
            String boxPayload = Util.fromUtf8Bytes(stream.getData(), stream.getPosition(), boxSize);
            stream.skipBytes(boxSize);
            remainingCueBoxBytes -= boxSize;
            if (boxType == 1937011815) {
                // 'sttg' box: cue settings
                cueBuilder = com.google.android.exoplayer2.text.webvtt.WebvttCueParser.parseCueSettingsList(boxPayload);
            } else if (boxType == 1885436268) {
                // 'payl' box: cue text
                cueText = com.google.android.exoplayer2.text.webvtt.WebvttCueParser.parseCueText((String) null, boxPayload.trim(), Collections.emptyList());
            }
        }
        if (cueText == null) {
            cueText = "";
        }
        return cueBuilder != null ? cueBuilder.setText(cueText).build() : com.google.android.exoplayer2.text.webvtt.WebvttCueParser.newCueForText(cueText);
    }

    @Override
    protected com.google.android.exoplayer2.text.Subtitle decode(byte[] data, int length, boolean reset) throws com.google.android.exoplayer2.text.SubtitleDecoderException {
        this.reader.reset(data, length);
        List<com.google.android.exoplayer2.text.Cue> cues = new ArrayList<>();
        // A truncated header fails the whole sample, and the cues decoded so far are discarded.
        while (this.reader.bytesLeft() > 0) {
            if (this.reader.bytesLeft() < 8) {
                throw new com.google.android.exoplayer2.text.SubtitleDecoderException("Incomplete Mp4Webvtt Top Level box header found.");
            }
            int boxSize = this.reader.readInt();
            // 'vttc' box: a single cue
            if (this.reader.readInt() == 1987343459) {
                cues.add(readCueBox(this.reader, boxSize - 8));
            } else {
                this.reader.skipBytes(boxSize - 8);
            }
        }
        return new Mp4WebvttSubtitle(cues);
    }
}
