package app.injection;

import android.content.Context;

import com.dralevan.MobileBanking.R;

/**
 * Reads the key the prospect screen passes to its map lookups (ProspectMainActivity.googleApiKey), from the
 * app's resources.
 */
final class BaseApi {
  private BaseApi() {
  }

  static String getBaseUrl(Context context) {
    return context.getString(R.string.google_api_key);
  }
}
