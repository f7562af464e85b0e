package app.network;

import connectivity.NetworkInfo2;

import android.content.Context;

/**
 * attach and detach are expected to be called in pairs with the same context.
 */
public interface RouterHost {
  void attach(Context context);
  void detach(Context context);
  NetworkInfo2 getRouter();
}
