/*
 * Keeps the encryption parameters of one sample in public fields and mirrors them into an Android
 * MediaCodec.CryptoInfo, which callers get from getFrameworkCryptoInfo. set() writes each value to
 * both copies. The clear and encrypted byte-count arrays are assigned by reference, so later edits
 * to them, such as increaseClearDataFirstSubSampleBy, also reach the framework object. On SDK 24
 * and later, set() also applies the encrypted/clear block pattern through a nested holder that
 * reuses one Pattern.
 */
package exoplayer.decoder;

import android.media.MediaCodec;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

/**
 * The framework object is created once per holder and never replaced, so the reference from
 * getFrameworkCryptoInfo stays valid across set() calls. PatternHolder is created only from SDK
 * 24, which is why set() checks the same bound before using it. increaseClearDataFirstSubSampleBy
 * returns at once for zero. With a null array it allocates a single entry and shares it with the
 * framework object, so adding 5 gives clear data [5].
 */
public final class CryptoInfoHolder { public int numSubSamples; public byte[] key; public byte[] iv; public int mode; private final android.media.MediaCodec.CryptoInfo frameworkCryptoInfo; private final PatternHolder patternHolder; public int[] numBytesOfClearData; public int[] numBytesOfEncryptedData; public int encryptedBlocks; public int clearBlocks; public CryptoInfoHolder() { frameworkCryptoInfo = new MediaCodec.CryptoInfo(); patternHolder = Util.SDK_INT >= 24 ? new PatternHolder(frameworkCryptoInfo) : null; } public android.media.MediaCodec.CryptoInfo getFrameworkCryptoInfo() { return frameworkCryptoInfo; } public void increaseClearDataFirstSubSampleBy(final int count) { if (count == 0) { return; } if (this.numBytesOfClearData == null) { this.numBytesOfClearData = new int[1]; this.frameworkCryptoInfo.numBytesOfClearData = this.numBytesOfClearData; } this.numBytesOfClearData[0] += count; } public void set( final int newNumSubSamples, final int[] newNumBytesOfClearData, final int[] newNumBytesOfEncryptedData, final byte[] newKey, final byte[] newIv, final int newMode, final int newEncryptedBlocks, final int newClearBlocks) { this.numSubSamples = newNumSubSamples; this.numBytesOfClearData = newNumBytesOfClearData; this.numBytesOfEncryptedData = newNumBytesOfEncryptedData; this.key = newKey; this.iv = newIv; this.mode = newMode; this.encryptedBlocks = newEncryptedBlocks; this.clearBlocks = newClearBlocks; frameworkCryptoInfo.numSubSamples = newNumSubSamples; frameworkCryptoInfo.numBytesOfClearData = newNumBytesOfClearData; frameworkCryptoInfo.numBytesOfEncryptedData = newNumBytesOfEncryptedData; frameworkCryptoInfo.key = newKey; frameworkCryptoInfo.iv = newIv; frameworkCryptoInfo.mode = newMode; if (Util.SDK_INT >= 24) { Assertions.checkNotNull(patternHolder).applyPattern(newEncryptedBlocks, newClearBlocks); } } private static final class PatternHolder { private final MediaCodec.CryptoInfo cryptoInfo; private final MediaCodec.CryptoInfo.Pattern pattern; private void applyPattern(final int newEncryptedBlocks, final int newClearBlocks) { pattern.set(newEncryptedBlocks, newClearBlocks); cryptoInfo.setPattern(pattern); } private PatternHolder(final MediaCodec.CryptoInfo cryptoInfo) { this.cryptoInfo = cryptoInfo; this.pattern = new MediaCodec.CryptoInfo.Pattern(0, 0); } } }
