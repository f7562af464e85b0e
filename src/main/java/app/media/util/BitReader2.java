/*
 * Reads a bit stream from a byte range, most significant bit first, and steps over any 0x03 byte
 * that follows two zero bytes so the caller never sees it. The position is a byte index plus a bit
 * offset. skipBit, skipBits and readBits are the only methods that move it, and each time one of
 * them lands on a new byte it checks that byte for an emulation prevention byte. readUe and readSe
 * decode Exp-Golomb codes on top of readBit and readBits. hasBitsAhead and moreRbspData look ahead
 * without moving the position.
 */
package app.media.util;

import com.google.android.exoplayer2.util.Assertions;

public final class BitReader2 {
    /**
     * Bit offset within data[bytePos], from 0 to 7, counted from the most significant bit through
     * the mask 128 >> bitPos.
     */
    private int bitPos;
    private int bytePos;
    /**
     * Exclusive limit. bytePos may equal it only when bitPos is 0, which is the state after the
     * last bit has been consumed.
     */
    private int end;
    private byte[] data;

    public BitReader2(byte[] data, int offset, int limit) {
        reset(data, offset, limit);
    }

    private void checkPosition() {
        Assertions.checkState(this.bytePos >= 0 && (this.bytePos < this.end || (this.bytePos == this.end && this.bitPos == 0)));
    }

    private int readUnsignedExpGolomb() {
        int value;
        int leadingZeros = 0;
        // Counts zero bits up to the first 1. For the bits 00101 the loop stops with leadingZeros
        // at 2, base is 3, readBits(2) gives 1, and the result is 4.
        while (!readBit()) {
            leadingZeros++;
        }
        int base = (1 << leadingZeros) - 1;
        if (leadingZeros > 0) {
            value = readBits(leadingZeros);
        } else {
            value = 0;
        }
        return value + base;
    }

    // A 0x03 byte that follows two zero bytes is an emulation prevention byte and is skipped.
    private boolean isEmulationPrevention(int index) {
        return 2 <= index && index < this.end && this.data[index] == 3 && this.data[index - 2] == 0 && this.data[index - 1] == 0;
    }

    public boolean hasBitsAhead(int numBits) {
        // Works out the target position as if there were no escapes. For example, bytePos 4,
        // bitPos 6 and numBits 10 give byte 5 and bit 8, which normalizes to targetByte 6 and
        // targetBit 0.
        int bytePosAhead = this.bytePos + (numBits / 8);
        int bitPosAhead = this.bitPos + (numBits % 8);
        int baseByte = bytePosAhead;
        int targetByte = bitPosAhead > 7 ? baseByte + 1 : baseByte;
        int targetBit = bitPosAhead > 7 ? bitPosAhead - 8 : bitPosAhead;
        int index = this.bytePos;
        // Each emulation prevention byte between the current byte and the target pushes the target
        // one byte further. index then moves three bytes on, because no other escape can start
        // within the two bytes after a 0x03.
        while (true) {
            index++;
            if (index > targetByte || targetByte >= this.end) {
                break;
            } else if (isEmulationPrevention(index)) {
                targetByte++;
                index += 2;
            }
        }
        return targetByte < this.end || (targetByte == this.end && targetBit == 0);
    }

    public boolean moreRbspData() {
        int result;
        int savedBytePos = this.bytePos;
        int savedBitPos = this.bitPos;
        int leadingZeros = 0;
        // Counts zeros up to the next 1 bit and stops at end. The saved position is restored
        // afterwards, so the reader does not move.
        while (this.bytePos < this.end && !readBit()) {
            leadingZeros++;
        }
        boolean reachedEnd = this.bytePos == this.end;
        this.bytePos = savedBytePos;
        this.bitPos = savedBitPos;
        // Returns true only when a 1 bit was found and the 2*zeros+1 bits of an Exp-Golomb code
        // starting at the saved position fit. With 3 leading zeros, 7 bits must remain.
        if (reachedEnd || !hasBitsAhead((leadingZeros * 2) + 1)) {
            result = 0;
        } else {
            result = 1;
        }
        return result != 0;
    }

    public boolean readBit() {
        boolean bit;
        if ((this.data[this.bytePos] & (128 >> this.bitPos)) != 0) {
            bit = true;
        } else {
            bit = false;
        }
        skipBit();
        return bit;
    }

    public int readBits(int numBits) {
        int result = 0;
        this.bitPos += numBits;
        // Takes whole bytes while the request runs past the current byte. With bitPos 5 and
        // numBits 6, bitPos becomes 11: the first byte is added shifted left by 3, bitPos drops to
        // 3, and the top 3 bits of the next byte are ORed in below it.
        while (this.bitPos > 8) {
            this.bitPos -= 8;
            result |= (this.data[this.bytePos] & 255) << this.bitPos;
            this.bytePos++;
            if (isEmulationPrevention(this.bytePos)) {
                this.bytePos++;
            }
        }
        int value = result | ((this.data[this.bytePos] & 255) >> (8 - this.bitPos));
        // Keeps only the low numBits bits, which drops the bits of the first byte that come before
        // the start position.
        int mask = -1 >>> (32 - numBits);
        // Landing exactly on a byte boundary moves to the next byte, so bitPos stays within 0..7.
        if (this.bitPos == 8) {
            this.bitPos = 0;
            this.bytePos++;
            if (isEmulationPrevention(this.bytePos)) {
                this.bytePos++;
            }
        }
        checkPosition();
        return value & mask;
    }

    public int readSe() {
        int codeNum = readUnsignedExpGolomb();
        // Maps codeNum 0, 1, 2, 3, 4 to 0, 1, -1, 2, -2: odd codes become positive and even codes
        // negative.
        int sign = codeNum % 2 == 0 ? -1 : 1;
        return sign * ((codeNum + 1) / 2);
    }

    public int readUe() {
        return readUnsignedExpGolomb();
    }

    public void reset(byte[] data, int offset, int limit) {
        this.data = data;
        this.bytePos = offset;
        this.end = limit;
        this.bitPos = 0;
        checkPosition();
    }

    public void skipBit() {
        this.bitPos++;
        if (this.bitPos == 8) {
            this.bitPos = 0;
            this.bytePos++;
            if (isEmulationPrevention(this.bytePos)) {
                this.bytePos++;
            }
        }
        checkPosition();
    }

    public void skipBits(int numBits) {
        // Jumps by whole bytes first, then walks over the bytes passed and adds one byte for each
        // emulation prevention byte, the same way hasBitsAhead does.
        int index = this.bytePos;
        int newBytePos = this.bytePos + (numBits / 8);
        this.bytePos = newBytePos;
        this.bitPos += numBits % 8;
        if (this.bitPos > 7) {
            this.bytePos++;
            this.bitPos -= 8;
        }
        while (true) {
            index++;
            if (index > this.bytePos) {
                break;
            } else if (isEmulationPrevention(index)) {
                this.bytePos++;
                index += 2;
            }
        }
        checkPosition();
    }
}
