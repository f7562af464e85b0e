/*
 * Pairs one code's width in bits with its value, held in the low bits.
 */
package com.telranix.compression;

class BitCode {
    public int bitLength;
    public int bits;

    public BitCode(int bitLength, int bits) {
        this.bitLength = bitLength;
        this.bits = bits;
    }
}
