/*
 * Platform abstraction that reports support and enablement for a context and exposes untyped
 * provider objects.
 */
package app.tracking;

import android.content.Context;

public interface SupportProvider {

    boolean isSupported(Context context);

    Object getProvider();

    Object getService();

    boolean isEnabled(Context context);

    Object getInstance();
}
