/*
 * Value key built from selector type, selector value and edit action, so a map holds at most one
 * handler for each combination.
 */
package app.callback2;

import com.ixmefen.android.dependencies.ContentEditAction;
import com.ixmefen.android.dependencies.ElementSelectorType;
import com.ixmefen.android.dependencies.ObjectUtils;

/**
 * Used as a key in a HashMap that makes sure we have only one callback for
 * each element/action type combination
 */
class CallbackKey {
    CallbackKey(ContentAction contentAction) {
        this(contentAction.getIdType(), contentAction.getIdValue(),
                contentAction.getActionType());
    }

    CallbackKey(ElementSelectorType idType, String idValue, ContentEditAction
            actionType) {
        this.idType = idType;
        this.idValue = idValue;
        this.actionType = actionType;
        // The hash is computed once, which works because all three fields are final, so equal keys
        // keep matching hash codes for as long as they sit in a map.
        hash = ObjectUtils.hashAll(idType, idValue, actionType);
    }

    private final ElementSelectorType idType;
    private final String idValue;
    private final ContentEditAction actionType;

    private final int hash;

    @Override
    public int hashCode() {
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (!ObjectUtils.sameClass(this, obj)) {
            return false;
        }

        CallbackKey that = (CallbackKey)obj;

        // The selector type is compared by identity, while the value and the action go through
        // ObjectUtils.equal; all three must match for two keys to be equal.
        if (idType != that.idType) {
            return false;
        }

        if (!ObjectUtils.equal(idValue, that.idValue)) {
            return false;
        }

        if (!ObjectUtils.equal(actionType, that.actionType)) {
            return false;
        }

        return true;
    }
}
