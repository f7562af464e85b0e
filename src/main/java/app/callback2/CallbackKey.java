package app.callback2;

import com.ixmefen.android.dependencies.c_2;
import com.ixmefen.android.dependencies.k_2;
import com.ixmefen.android.dependencies.l_2;

/**
 * Used as a key in a HashMap that makes sure we have only one callback for
 * each element/action type combination
 */
class CallbackKey {
    /**
     * Two actions map to the same key when their id type, id value and action type match, so one
     * callback covers them all.
     */
    CallbackKey(ContentAction contentAction) {
        this(contentAction.getIdType(), contentAction.getIdValue(),
                contentAction.getActionType());
    }

    CallbackKey(k_2 idType, String idValue, c_2
            actionType) {
        this.idType = idType;
        this.idValue = idValue;
        this.actionType = actionType;
        // The hash is computed once here, which relies on all three fields being final.
        hash = l_2.a(idType, idValue, actionType);
    }

    private final k_2 idType;
    private final String idValue;
    private final c_2 actionType;

    private final int hash;

    @Override
    public int hashCode() {
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (!l_2.b(this, obj)) {
            return false;
        }

        CallbackKey that = (CallbackKey)obj;

        // The id type is compared by reference, which works for constants obtained through
        // valueOf.
        if (idType != that.idType) {
            return false;
        }

        if (!l_2.c(idValue, that.idValue)) {
            return false;
        }

        if (!l_2.c(actionType, that.actionType)) {
            return false;
        }

        return true;
    }
}
