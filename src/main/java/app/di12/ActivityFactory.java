/*
 * Keeps no state: the constructor takes a Context and discards it.
 */
package app.di12;

import android.content.Context;

final class ActivityFactory {
  ActivityFactory(Context context) {}
}
