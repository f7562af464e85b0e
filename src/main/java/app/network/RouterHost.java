/*
 * Contract for attaching or detaching a context and reading NetworkInfo.
 */
package app.network;

import app.model.NetworkInfo;

import android.content.Context;

public interface RouterHost {
  void attach(Context context);
  void detach(Context context);
  NetworkInfo getRouter();
}
