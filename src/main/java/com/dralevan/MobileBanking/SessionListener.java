/*
 * Callbacks for session start and stop, plus an event carrying a lock flag and timeout.
 */
package com.dralevan.MobileBanking;

import android.content.Context;

public interface SessionListener {

  void onSessionEvent(Context context, boolean isLocked, int timeout);

  void onSessionStart(Context context);

  void onSessionStop(Context context);

}
