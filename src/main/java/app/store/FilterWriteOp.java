/*
 * Write with values plus a selection and its arguments, type code 1. It keeps the base no-op
 * onWritten, so any listener set on it is never called.
 */
package app.store;

import android.content.ContentValues;

public class FilterWriteOp extends WriteOp {

    private String[] selectionArgs;
    private String selection;

    public FilterWriteOp(ContentValues values, String selection, String[] selectionArgs) {
        super(values);
        this.selection = selection;
        this.selectionArgs = selectionArgs;
    }

    @Override
    public int getType() {
        return 1;
    }

    public String[] getSelectionArgs() {
        return selectionArgs;
    }

    public String getSelection() {
        return selection;
    }
}
