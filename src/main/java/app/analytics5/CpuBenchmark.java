package app.analytics5;

import android.os.SystemClock;

final class CpuBenchmark {
   // Each section counts how many iterations of a small workload fit into about 2 ms.
   public static String runBenchmark() {
      try {
         long l = SystemClock.uptimeMillis();
         int moduloHits = 0;
         int moduloIterations = 0;
         for (int n = 1; n < 1000000; n++) {
            if (4508713 % n * 11 % n == 0) {
               ++moduloHits;
            }
            if (n % 100 == 0 && SystemClock.uptimeMillis() - l > 2L) break;
            ++moduloIterations;
         }
         int moduloRate = moduloIterations / 100;
         float f = 33.34f;

         l = SystemClock.uptimeMillis();
         int floatHits = 0;
         int floatIterations = 0;
         for (int n = 1; n < 1000000; n++) {
            f += n;
            if (19.239f * f / 3.56f < 10000.0f) {
               ++floatHits;
            }
            if (n % 100 == 0 && SystemClock.uptimeMillis() - l > 2L) break;
            ++floatIterations;
         }
         int floatRate = floatIterations / 100;

         l = SystemClock.uptimeMillis();
         int sqrtHits = 0;
         int sqrtIterations = 0;
         for (double d = 1.0; d < 1.0E6; d += 1.0) {
            if (Math.sqrt(d) > 30.0) {
               ++sqrtHits;
            }
            if ((int)d % 100 == 0 && SystemClock.uptimeMillis() - l > 2L) break;
            ++sqrtIterations;
         }
         int sqrtRate = sqrtIterations / 100;

         l = SystemClock.uptimeMillis();
         int trigHits = 0;
         int trigIterations = 0;
         for (int n = 1; n < 1000000; n++) {
            double d2 = Math.acos(n / 1000000);
            double d3 = Math.asin(n / 1000000);
            double d4 = Math.atan(n / 1000000);
            if (d2 + d3 + d4 > 1.5) {
               ++trigHits;
            }
            if (n % 100 == 0 && SystemClock.uptimeMillis() - l > 2L) break;
            ++trigIterations;
         }
         int trigRate = trigIterations / 100;

         l = SystemClock.uptimeMillis();
         int loopCount = 0;
         for (int n = 1; n < 1000000 && SystemClock.uptimeMillis() - l <= 2L; n++) {
            ++loopCount;
         }

         String string = moduloHits + "," + moduloRate + "," + floatHits + "," + floatRate + "," + sqrtHits + ","
                 + sqrtRate + "," + trigHits + "," + trigRate + "," + loopCount;
         return string;
      } catch (Exception exception) {
         ExceptionRecorder.recordException(exception);
         return "-1,-1,-1,-1,-1,-1,-1,-1,-1";
      }
   }
}
