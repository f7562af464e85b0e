/*
 * Turns a raw binder into a typed interface, such as a service proxy.
 */
package app.oblanex.service;

import android.os.IBinder;

public interface BinderConverter<T> {

  T convert(IBinder binder);
}
