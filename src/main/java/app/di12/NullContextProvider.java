/*
 * Supplies no Context: get always throws a NullPointerException.
 */
package app.di12;

import app.oblanex.service.Provider2;

import android.content.Context;

public final class NullContextProvider implements Provider2<Context> {
  @Override
  public final Context get() {
    throw null;
  }
}
