/*
 * Assigns an OutageFragment's presenter and navigator fields, one field per bind method.
 */
package app.zelle.outage;

import com.dralevan.MobileBanking.SessionListener;

public final class ReceiverBinder {
    public static void bindFirst(OutageFragment target, OutagePresenter value) {
        target.presenter = value;
    }

    public static void bindSecond(OutageFragment target, SessionListener value) {
        target.navigator = value;
    }
}
