/*
 * Small string helpers: an ASCII character sum with -1 for null or blank input, a long parser that
 * returns 0 on failure, a blank check, and a percent-encoder over UTF-8 bytes that escapes
 * control, space, non-ASCII and a few punctuation bytes with uppercase hex.
 */
package app.analytics5;

import java.io.UnsupportedEncodingException;

public final class StringUtils {
   public static int asciiSum(String string) {
      if (string != null && !string.trim().equalsIgnoreCase("")) {
         try {
            int sum = 0;
            for (int i = 0; i < string.length(); ++i) {
               char c = string.charAt(i);
               // Characters at or above 128 are skipped, so "aé" sums to 97.
               if (c < 128) {
                  sum += (int)c;
               }
            }
            return sum;
         } catch (Exception exception) {
            return -2;
         }
      } else {
         return -1;
      }
   }

   public static long parseLongOrZero(String string) {
      long l = 0L;
      try {
         // Long.parseLong throws NumberFormatException for null as well as malformed text, so both
         // give 0.
         l = Long.parseLong(string);
      } catch (NumberFormatException ignored) {
      }
      return l;
   }

   public static boolean isBlank(String string) {
      // Whitespace-only strings count as blank, as does null.
      return string == null || string.trim().equals("");
   }

   public static String urlEncode(String string) {
      try {
         byte[] bytes = string.getBytes("UTF-8");
         StringBuffer sb = new StringBuffer(bytes.length);
         for (int i = 0; i < bytes.length; i++) {
            // Java bytes are signed, so every non-ASCII UTF-8 byte is negative and falls into the
            // b < 33 test.
            int b = bytes[i];
            // Escaped values are bytes outside 33..126 plus double quote, percent, apostrophe,
            // comma and backslash; "a b" becomes "a%20b".
            if ((b < 33 || b > 126) || b == 34 || b == 37 || b == 39 || b == 44 || b == 92) {
               sb.append('%');
               // Masking after the shift gives the right high digit for negative bytes: -61 (0xC3)
               // gives 0xC.
               int first = Character.forDigit(((b >> 4) & 0xF), 16);
               if (Character.isLetter((char)first)) {
                  // Clearing bit 0x20 turns the lowercase hex letters from forDigit into
                  // uppercase, so 0xC3 is written "%C3".
                  first &= ~0x20;
               }
               sb.append((char)first);
               int second = Character.forDigit((b & 0xF), 16);
               if (Character.isLetter((char)second)) {
                  second &= ~0x20;
               }
               sb.append((char)second);
            } else {
               sb.append((char)b);
            }
         }
         return sb.toString();
      } catch (UnsupportedEncodingException e) {
         return "utf8-encode-err";
      }
   }
}
