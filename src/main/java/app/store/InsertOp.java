/*
 * Insert write with type code 0; onWritten forwards the new row id to the listener when one is
 * set.
 */
package app.store;

import android.content.ContentValues;

public class InsertOp extends WriteOp {

    public InsertOp(ContentValues values) {
        super(values);
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public void onWritten(long rowId) {
        if (listener != null) {
            listener.onWritten(rowId);
        }
    }
}
