/*
 * Public static entry points that forward their input unchanged to PayloadEncoder.compress,
 * PayloadDecoder.readVersion and PayloadDecoder.decompress and return their results.
 */
package com.telranix.compression;

public class StringCodec {

  public static String decodeWithTable(String input, int version) throws TableException {
    return PayloadEncoder.compress(input, version);
  }

  public static int checksumOf(String input) throws TableException {
    return PayloadDecoder.readVersion(input);
  }

  public static String decode(String input) throws TableException {
    return PayloadDecoder.decompress(input);
  }

}
