/*
 * Base for write operations holding ContentValues, an integer type code from each subclass and an
 * optional listener. The base onWritten ignores the row id, so only subclasses that override it
 * notify the listener.
 */
package app.store;

import android.content.ContentValues;

public abstract class WriteOp {

    private ContentValues values;
    protected WriteListener listener;

    public WriteOp(ContentValues values) {
        this.values = values;
    }

    public abstract int getType();

    public ContentValues getValues() {
        return values;
    }

    public void setListener(WriteListener listener) {
        this.listener = listener;
    }

    public void onWritten(long rowId) {
        // ignore
    }

    public interface WriteListener {
        void onWritten(long rowId);
    }

}
