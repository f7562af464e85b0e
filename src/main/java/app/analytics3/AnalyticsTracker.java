/*
 * Declares the contract for an analytics and logging backend: start it with an application, a key
 * and an enabled flag, hook it into an OkHttp client builder, then log messages, record named
 * events with attribute maps and identify the user. DefaultImpls fills in an empty traits map for
 * identifyUser callers that leave traits out.
 */
package app.analytics3;

import android.app.Application;

import java.util.Map;

import kotlin.collections.MapsKt;

import logging2.LogLevel2;

import logging2.LogTarget;

import okhttp3.OkHttpClient;

public interface AnalyticsTracker {
   void log(LogLevel2 level, LogTarget target, String name, Map<String, ? extends Object> attributes);

   void onEvent(String name, Map<String, ? extends Object> attributes);

   /**
    * Declares InterruptedException, so implementations are allowed to block while starting.
    */
   void start(Application application, String key, boolean enabled) throws InterruptedException;

   void configureOkHttpClient(OkHttpClient.Builder builder);

   void identifyUser(String userId, String username, String email, String phone, String lastLoginDate, Map<String, ? extends Object> traits);

   public static final class DefaultImpls {
      /**
       * Only the traits bit of the mask is acted on, and any non-null handler is rejected with
       * UnsupportedOperationException; for example mask 0x20 with traits null still sends an empty
       * map, while mask 0 passes traits through unchanged.
       */
      public static void identifyUser$default(AnalyticsTracker tracker, String userId, String username, String email, String phone, String lastLoginDate, Map traits, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: identifyUser");
         }
         // Bit 5 of the mask means the traits argument was omitted
         tracker.identifyUser(userId, username, email, phone, lastLoginDate, (mask & 0x20) != 0 ? MapsKt.emptyMap() : traits);
      }
   }
}
