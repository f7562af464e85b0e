/*
 * Computes a 16-bit CRC over a string's bytes, UTF-8 unless another charset is named; an unknown
 * charset becomes a RuntimeException.
 */
package com.telranix.compression;

import java.io.UnsupportedEncodingException;

class Crc16 {

  private Crc16() {
  }

  static int crc16(String json) {
    return crc16(json, "UTF-8");
  }

  static int crc16(String json, String encoding) {
    try {
      return crc16(json.getBytes(encoding));
    } catch (UnsupportedEncodingException e) {
      throw new RuntimeException(encoding + " unsupported", e);
    }
  }

  static int crc16(byte[] bytes) {
    // The value starts at 0xFFFF, so empty input returns 65535.
    int crc = 0xffff;
    for(byte b : bytes) {
        crc = ((crc << 8) | (crc >>> 8)) & 0xffff;
        // Masking with 0xff keeps negative bytes from sign-extending into the high bits.
        crc ^= b & 0xff;
        crc ^= (crc & 0xff) >> 4;
        crc ^= (((crc << 8) & 0xffff) << 4) & 0xffff;
        crc ^= (((crc & 0xff) << 4) << 1) & 0xffff;
    }
    return crc & 0xffff;
  }

}
