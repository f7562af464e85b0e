/*
 * Runs five short timed CPU workloads and reports their results as one comma-separated string. The
 * first four sections each do a small computation per iteration, count how often a test passes,
 * and read the uptime clock every 100 iterations to stop after about 2 ms. The fifth reads the
 * clock on every iteration. Any exception is recorded and replaced by a fixed string of nine -1
 * fields.
 */
package app.analytics5;

import android.os.SystemClock;

final class CpuBenchmark {
   // Each section counts how many iterations of a small workload fit into about 2 ms.
   public static String runBenchmark() {
      try {
         long startTime = SystemClock.uptimeMillis();
         int moduloHits = 0;
         int moduloIterations = 0;
         for (int n = 1; n < 1000000; n++) {
            // Evaluated left to right as ((4508713 % n) * 11) % n; only the number of passes is
            // kept, as a hit count.
            if (4508713 % n * 11 % n == 0) {
               ++moduloHits;
            }
            // The break comes before the increment, so a stop at n = 3400 leaves 3399 counted
            // iterations.
            if (n % 100 == 0 && SystemClock.uptimeMillis() - startTime > 2L) break;
            ++moduloIterations;
         }
         // Dividing by 100 gives the number of completed 100-iteration blocks, so 3399 iterations
         // give 33 and a full run of 999999 gives 9999.
         int moduloRate = moduloIterations / 100;
         float f = 33.34f;

         startTime = SystemClock.uptimeMillis();
         int floatHits = 0;
         int floatIterations = 0;
         for (int n = 1; n < 1000000; n++) {
            f += n;
            if (19.239f * f / 3.56f < 10000.0f) {
               ++floatHits;
            }
            if (n % 100 == 0 && SystemClock.uptimeMillis() - startTime > 2L) break;
            ++floatIterations;
         }
         int floatRate = floatIterations / 100;

         startTime = SystemClock.uptimeMillis();
         int sqrtHits = 0;
         int sqrtIterations = 0;
         for (double d = 1.0; d < 1.0E6; d += 1.0) {
            if (Math.sqrt(d) > 30.0) {
               ++sqrtHits;
            }
            // The double counter is cast to int so the same every-100th clock check as the integer
            // loops can be used.
            if ((int)d % 100 == 0 && SystemClock.uptimeMillis() - startTime > 2L) break;
            ++sqrtIterations;
         }
         int sqrtRate = sqrtIterations / 100;

         startTime = SystemClock.uptimeMillis();
         int trigHits = 0;
         int trigIterations = 0;
         for (int n = 1; n < 1000000; n++) {
            double arcCos = Math.acos(n / 1000000);
            double arcSin = Math.asin(n / 1000000);
            double arcTan = Math.atan(n / 1000000);
            if (arcCos + arcSin + arcTan > 1.5) {
               ++trigHits;
            }
            if (n % 100 == 0 && SystemClock.uptimeMillis() - startTime > 2L) break;
            ++trigIterations;
         }
         int trigRate = trigIterations / 100;

         startTime = SystemClock.uptimeMillis();
         int loopCount = 0;
         // The clock is read on every pass here, so loopCount measures how many clock reads fit
         // into 2 ms rather than how many blocks of work do.
         for (int n = 1; n < 1000000 && SystemClock.uptimeMillis() - startTime <= 2L; n++) {
            ++loopCount;
         }

         // Nine fields in a fixed order: hits and rate for modulo, float, sqrt and trig, then the
         // plain loop count.
         return moduloHits + "," + moduloRate + "," + floatHits + "," + floatRate + "," + sqrtHits + ","
                 + sqrtRate + "," + trigHits + "," + trigRate + "," + loopCount;
      } catch (Exception exception) {
         ExceptionRecorder.recordException(exception);
         // Nine -1 values keep the field count the same as a successful run.
         return "-1,-1,-1,-1,-1,-1,-1,-1,-1";
      }
   }
}
