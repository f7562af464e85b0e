/*
 * Supplies device identification strings: a user-agent style label built from OS release,
 * manufacturer, model and default language, and a device id. On API 26 and later the id is the
 * secure-settings Android ID; on older versions it is a random UUID stored in shared preferences
 * under "ifv".
 */
package app.analytics5;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;
import java.util.UUID;

public final class DeviceInfo2 {
   public static String getUserAgent() {
      return "Akamai BMPSDK/3.1.0 (Android; " + Build.VERSION.RELEASE + "; " + Build.MANUFACTURER + "; " + Build.MODEL + "; " + Locale.getDefault().getLanguage() + ")";
   }

   public static String getDeviceId(Application application) {
      String string;
      // Android 8.0 (API 26) and later read the per-app Android ID instead of using a stored
      // value.
      if (Build.VERSION.SDK_INT >= 26) {
         string = Settings.Secure.getString(application.getContentResolver(), "android_id");
      } else {
         // Mode 0 opens the preferences file as private to the app.
         SharedPreferences sharedPreferences = application.getSharedPreferences("com.akamai.botman.preferences", 0);
         string = sharedPreferences.getString("ifv", "-1");
         if (string == "-1") {
            // A new random UUID is committed under "ifv", so it can be read back from the same key
            // on later calls.
            string = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("ifv", string);
            editor.commit();
         }
      }
      return string;
   }
}
