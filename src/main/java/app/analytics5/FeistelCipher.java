/*
 * Encodes a 64-bit value with a 16-round Feistel network keyed by a 32-bit int, and logs how long
 * the encoding took. Each round XORs one 32-bit half with the key rotated by the round number and
 * swaps the halves.
 */
package app.analytics5;

import app.account.support.Logger;

import android.os.SystemClock;

public final class FeistelCipher {
   public static long feistelEncode(long value, int key) {
      long l = SystemClock.uptimeMillis();
      // The low 32 bits start as the left half and the high 32 bits as the right half.
      int left = (int) value;
      int right = (int) (value >> 32);
      for (int round = 0; round < 16; round++) {
         int newLeft = right ^ feistelRound(left, key, round);
         right = left;
         left = newLeft;
      }
      Logger.info("FeistelCipher", "FeistelCipherEncode-Time: " + (SystemClock.uptimeMillis() - l) + "ms");
      // The right half goes back into the high 32 bits; masking left stops its sign from filling
      // the upper bits.
      return (long) right << 32 | left & 0xFFFFFFFFL;
   }

   private static int feistelRound(int data, int key, int round) {
      int rotatedKey;
      if (round == 0) {
         rotatedKey = key >>> 32;
      } else {
         // Rotates the key left by round bits, so rounds 1 to 15 each use a differently rotated
         // key.
         rotatedKey = (key << round | key >>> 32 - round);
      }
      return data ^ rotatedKey;
   }
}
