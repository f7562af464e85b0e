/*
 * Derives key material by hashing the seed, a 4-byte big-endian counter and optional shared info,
 * one digest block per round, and copies the blocks into the caller's buffer. init must run before
 * generateBytes, because it sets the seed and shared info that every round hashes. KDFParameters
 * supplies both; ISO18033KDFParameters supplies only the seed. The counter restarts from
 * counterStart on each generateBytes call, so identical calls return identical bytes.
 */
package app.crypto2;

import org.bouncycastle.crypto.params.ISO18033KDFParameters;
import org.bouncycastle.crypto.params.KDFParameters;

import org.bouncycastle.util.Pack;

import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.DerivationFunction;
import org.bouncycastle.crypto.DerivationParameters;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.OutputLengthException;

public class KdfGenerator implements DerivationFunction {
    private byte[] seed;
    private byte[] sharedInfo;

    private Digest digest;
    private int counterStart;

    protected KdfGenerator(int counterStart, Digest digest) {
        this.counterStart = counterStart;
        this.digest = digest;
    }

    @Override
    public void init(DerivationParameters params) {
        // The IV of KDFParameters serves as the shared info, which is hashed after the counter.
        if (params instanceof KDFParameters) {
            KDFParameters kdfParams = (KDFParameters) params;
            seed = kdfParams.getSharedSecret();
            sharedInfo = kdfParams.getIV();
        } else if (params instanceof ISO18033KDFParameters) {
            seed = ((ISO18033KDFParameters) params).getSeed();
            sharedInfo = null;
        } else {
            throw new IllegalArgumentException("KDF parameters required for generator");
        }
    }

    @Override
    public int generateBytes(byte[] out, int outOff, int len) throws DataLengthException, IllegalArgumentException {
        // Checks that out has len bytes free from outOff. For example, with an out of 32 bytes,
        // outOff 10 and len 24, this fails because 32 - 24 = 8 < 10.
        if ((out.length - len) < outOff) {
            throw new OutputLengthException("output buffer too small");
        }

        long oBytes             = len;
        int outLen              = digest.getDigestSize();

        if (oBytes > ((2L << 32) - 1))
        {
            throw new IllegalArgumentException("Output length too large");
        }

        // This is the number of rounds, rounded up. A 20-byte digest and len 50 give 3 rounds,
        // which copy 20, 20 and 10 bytes.
        int cThreshold          = (int)((oBytes + outLen - 1) / outLen);

        byte[] dig              = new byte[digest.getDigestSize()];
        // 4-byte counter block appended to the seed in every round
        byte[] C                = new byte[4];
        Pack.intToBigEndian(counterStart, C, 0);

        // Keeps the upper bytes of the counter. When the low byte wraps, the carry adds 0x100, so
        // C goes from 00 00 00 FF to 00 00 01 00.
        int counterBase         = counterStart & ~0xFF;

        for (int i = 0; i < cThreshold; i++)
        {
            digest.update(seed, 0, seed.length);
            digest.update(C, 0, C.length);
            if (sharedInfo != null)
            {
                digest.update(sharedInfo, 0, sharedInfo.length);
            }
            digest.doFinal(dig, 0);

            if (len > outLen)
            {
                System.arraycopy(dig, 0, out, outOff, outLen);
                outOff += outLen;
                len -= outLen;
            }
            else
            {
                System.arraycopy(dig, 0, out, outOff, len);
            }

            // carry into the upper counter bytes when the low byte wraps
            if (++C[3] == 0)
            {
                counterBase += 0x100;
                Pack.intToBigEndian(counterBase, C, 0);
            }
        }

        digest.reset();
        return (int)oBytes;
    }
}
