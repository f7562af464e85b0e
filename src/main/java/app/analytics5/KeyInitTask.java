/*
 * Runnable that runs the shared SensorDataBuilder's key setup, for use on another thread.
 */
package app.analytics5;

public final class KeyInitTask implements Runnable {
   final SensorDataBuilder builder;

   public KeyInitTask(SensorDataBuilder sensorDataBuilder) {
      this.builder = sensorDataBuilder;
   }

   public final void run() {
      this.builder.initKeys();
   }
}
