/*
 * Sends in-process broadcasts through LocalBroadcastManager, bound to the application context from
 * Infra.instance, so receivers registered elsewhere in the app get them. A failure while sending
 * is logged with the action and not thrown.
 */
package app.util;

import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evdedex.infra.Infra;

import app.log2.Logger;

public class BroadcastUtils {

  private static final String TAG = "k";

  public static void sendBroadcast(String action) {
    Intent actionIntent = new Intent(action);
    try {
      LocalBroadcastManager.getInstance(Infra.instance.getApplicationContext()).sendBroadcast(actionIntent);
    } catch (Exception e) {
      Logger.errorWithThrowable(TAG, "Failed to send broadcast with action: " + action + ". And Reason is: ", e);
    }
  }

  public static void sendBroadcastWithExtras(String action, Bundle extras) {
    Intent actionIntent = new Intent(action);
    // Extras are attached before the try block, so only the send itself is guarded by the logging
    // handler.
    actionIntent.putExtras(extras);
    try {
      LocalBroadcastManager.getInstance(Infra.instance.getApplicationContext()).sendBroadcast(actionIntent);
    } catch (Exception e) {
      Logger.errorWithThrowable(TAG, "Failed to send broadcast with action: " + action + " and bundle: " + extras.toString() +  ". And Reason is: ", e);
    }
  }

}
