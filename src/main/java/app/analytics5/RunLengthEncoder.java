/*
 * Run-length encodes a string by writing each run of repeated characters as its count followed by
 * the character, and leaving single characters bare. An empty string gives an empty result.
 */
package app.analytics5;

public final class RunLengthEncoder {
   public static String runLengthEncode(String input) {
      int length = input.length();
      StringBuilder encoded = new StringBuilder();
      for (int i = 0; i < length; ) {
         int count = 1;
         int nextIndex = i + 1;
         char currentChar = input.charAt(i);
         while (nextIndex < length && currentChar == input.charAt(nextIndex)) {
            count++;
            nextIndex++;
         }
         // Counts are written only for runs longer than one, so "aaab" becomes "3ab".
         if (count > 1) {
            encoded.append(String.valueOf(count));
         }
         encoded.append(currentChar);
         i = nextIndex;
      }
      return encoded.toString();
   }
}
