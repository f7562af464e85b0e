/*
 * Immutable record of a MIME type, an old and a new Format, a reuse result and discard reasons,
 * compared field by field.
 */
package exoplayer.decoder;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.util.Assertions;

import com.google.android.exoplayer2.Format;

/**
 * The constructor rejects a nonzero discardReasons together with a nonzero reuseResult. It also
 * rejects an empty MIME type and null formats, so equals and hashCode can dereference every field
 * without null checks. hashCode folds the fields with the 17/31 scheme in the same order that
 * equals compares them.
 */
public final class DecoderReuseKey { public final int reuseResult; public final int discardReasons; public final String mimeType; public final Format oldFormat; public final Format newFormat; public DecoderReuseKey(String mimeType, Format oldFormat, Format newFormat, int discardReasons, int reuseResult) { Assertions.checkArgument(discardReasons == 0 || reuseResult == 0); this.mimeType = Assertions.checkNotEmpty(mimeType); this.oldFormat = Assertions.checkNotNull(oldFormat); this.newFormat = Assertions.checkNotNull(newFormat); this.discardReasons = discardReasons; this.reuseResult = reuseResult; } @SuppressWarnings("ReferenceEquality") @Override public boolean equals(@Nullable Object obj) { if (this == obj) { return true; } if (obj == null || DecoderReuseKey.class != obj.getClass()) { return false; } @Nullable DecoderReuseKey other = (DecoderReuseKey) obj; return discardReasons == other.discardReasons && reuseResult == other.reuseResult && mimeType.equals(other.mimeType) && oldFormat.equals(other.oldFormat) && newFormat.equals(other.newFormat); } @Override public int hashCode() { int result = 17; result = 31 * result + discardReasons; result = 31 * result + reuseResult; result = 31 * result + mimeType.hashCode(); result = 31 * result + oldFormat.hashCode(); result = 31 * result + newFormat.hashCode(); return result; } }
