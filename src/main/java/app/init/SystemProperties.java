/*
 * Reads Android system properties by running the getprop command and taking the first line it
 * prints. It uses that result, and Build, to test for one device vendor.
 */
package app.init;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import transmit.log.Logger;

/**
 * Reads system properties
 */
public class SystemProperties {
  private static final String TAG = Logger.tagFor(SystemProperties.class);

  public static String getSystemProperty(String propName) {
    String line;
    BufferedReader input = null;
    try {
      java.lang.Process p = Runtime.getRuntime().exec("getprop " + propName);
      input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
      // Only the first line is read, and a command that prints nothing yields null.
      line = input.readLine();
      input.close();
    } catch (IOException ex) {
      // A failure to start the command or to read its output returns null instead of throwing.
      return null;
    } finally {
      if (input != null) {
        try {
          input.close();
        } catch (IOException e) {
          Logger.verboseWithThrowable(TAG, "failed to close property reader", e);
        }
      }
    }
    return line;
  }

  public static boolean isMiui() {
    String miuiVersionName = getSystemProperty("ro.miui.ui.version.name");
    // TextUtils.isEmpty treats both null and the empty string as empty, so a failed read gives
    // false.
    return !TextUtils.isEmpty(miuiVersionName);
  }

  public static boolean isXiaomi() {
    // Compares Build.MANUFACTURER with a fixed name, ignoring case.
    return Build.MANUFACTURER.equalsIgnoreCase("Xiaomi");
  }
}
