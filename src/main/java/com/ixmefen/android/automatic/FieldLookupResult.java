/*
 * Holds the outcome of a reflective field lookup: whether it succeeded and, if so, the field
 * found. NONE is one shared result for a failed lookup.
 */
package com.ixmefen.android.automatic;

import java.lang.reflect.Field;

class FieldLookupResult {
    static final FieldLookupResult NONE;
    final Field field;
    final boolean valid;

    static {
        NONE = new FieldLookupResult(false, null);
    }

    /**
     * A valid result may still carry a null field, but an invalid result must carry no field. For
     * example, (false, someField) throws.
     */
    FieldLookupResult(boolean valid, Field field) {
        if (valid || field == null) {
            this.valid = valid;
            this.field = field;
            return;
        }
        throw new IllegalArgumentException("Cannot state field is not valid yet provide its value");
    }
}
