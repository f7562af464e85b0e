/*
 * Wraps a text value, a session bridge and a boolean flag as a hit whose fields are read through
 * getters. The short constructor stamps the hit with the current system time and delegates to the
 * full one.
 */
package app.event;

import app.tracking.RequestMode;
import app.tracking.SessionBridge;

public class ContextHit extends AbstractHit {

    private final String text;
    private final SessionBridge sourceInfo;
    private final boolean flag;

    public ContextHit(RequestMode mode, String text, SessionBridge data, boolean flag) {
        this(System.currentTimeMillis(), mode, text, data, flag);
    }

    public SessionBridge getSourceInfo() {
        return sourceInfo;
    }

    public String getText() {
        return text;
    }

    public boolean isFlagged() {
        return flag;
    }

    /**
     * <p>Creates a new representation of a string in the target analytics system.</p>
     */
    public ContextHit(long timestamp, RequestMode mode, String text, SessionBridge data, boolean flag) {
        // The two-argument parent constructor leaves the mask at -1, so an automatic RequestMode
        // is rejected here with an IllegalArgumentException, and isMasked reports false.
        super(timestamp, mode);
        this.text = text;
        this.sourceInfo = data;
        this.flag = flag;
    }

    @Override
    protected String buildPayload(final long maskCode) {
        return null;
    }

}
