/*
 * Writes dependencies into SelectAccountFragment fields: setRouter stores the SessionState in
 * cache, and setView stores the TransferView in presenter.
 */
package app.transfers;

import app.mapping.SessionState;

/**
 * Field injectors for {@link SelectAccountFragment}.
 */
public final class ViewInjector {

    public static void setRouter(SelectAccountFragment instance, SessionState presenter) {
        instance.cache = presenter;
    }

    public static void setView(SelectAccountFragment instance, TransferView view) {
        instance.presenter = view;
    }
}
