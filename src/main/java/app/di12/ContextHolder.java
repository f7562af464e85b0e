package app.di12;

import android.content.Context;

/**
 * Keeps the given context for later use.
 */
final class ContextHolder {
  final Context context;

  ContextHolder(Context context) {
    this.context = context;
  }
}
