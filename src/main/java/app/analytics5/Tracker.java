package app.analytics5;

import android.app.Application;
import android.os.Build;

import app.account.support.Logger;

/**
 * Entry point of the sensor-data collector: init() starts it once for the application (the keys
 * are made in the background), getCurrentId() returns the current encrypted sensor data that the
 * log-in requests send in their X-acf-sensor-data header.
 */
public final class Tracker {

   private static Application application;

   private Tracker() {
   }

   public static synchronized void init(Application app) {
      if (application == null && app != null) {
         application = app;
         new Thread(new KeyInitTask(SensorDataBuilder.getInstance())).start();
      }
   }

   public static String getCurrentId() {
      String plain = Build.MANUFACTURER + "," + Build.MODEL + "," + Build.VERSION.RELEASE + ","
            + (application != null ? application.getPackageName() : "") + "," + System.currentTimeMillis();
      try {
         return SensorDataBuilder.getInstance().buildSensorData(plain);
      } catch (Exception e) {
         Logger.logException("Tracker", e);
         return "";
      }
   }
}
