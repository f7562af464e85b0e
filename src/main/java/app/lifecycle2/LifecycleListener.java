/*
 * Receives pause and resume notifications as two separate callbacks.
 */
package app.lifecycle2;

public interface LifecycleListener {
   void onPause();

   void onResume();
}
