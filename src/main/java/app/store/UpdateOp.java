/*
 * Filtered update with type code 2 that carries extra ContentValues beside the primary ones;
 * getPrimaryValues returns the same object as getValues.
 */
package app.store;

import android.content.ContentValues;

public class UpdateOp extends FilterWriteOp {
    private ContentValues extraValues;

    public UpdateOp(ContentValues extraValues, ContentValues values, String selection, String[] selectionArgs) {
        super(values, selection, selectionArgs);
        this.extraValues = extraValues;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public void onWritten(long rowId) {
        // The listener is optional, so the row id is dropped when none was set.
        if (listener != null) {
            listener.onWritten(rowId);
        }
    }

    public ContentValues getExtraValues() {
        return extraValues;
    }

    public ContentValues getPrimaryValues() {
        return getValues();
    }
}
