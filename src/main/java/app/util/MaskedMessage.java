/*
 * Bundles a message's stored text, its server text, a masked flag and the masked text, logging
 * every field except the masked text on creation. Only the stored and server texts can change
 * afterwards; the flag and the masked text are fixed at construction.
 */
package app.util;

import app.log2.Logger;

public class MaskedMessage {
    private boolean masked;

    /**
     * Package-private, so code in app.util can read and write these directly, bypassing the
     * logging in setServerMessage.
     */
    String dbMessage;
    String serverMessage;
    String maskedMessage;

    public MaskedMessage(String dbMessage, String serverMessage, boolean masked, String maskedMessage) {
        this.dbMessage = dbMessage;
        this.serverMessage = serverMessage;
        this.masked = masked;
        this.maskedMessage = maskedMessage;

        Logger.debug("MaskedMessage", "dbMessage: " + dbMessage + ", serverMessage: " + serverMessage + ", isMasked: " + masked);
    }

    public String getDbMessage() {
        return dbMessage;
    }

    public String getMaskedMessage() {
        return maskedMessage;
    }

    public String getServerMessage() {
        return serverMessage;
    }

    public boolean isMasked() {
        return masked;
    }

    public void setDbMessage(String dbMessage) {
        this.dbMessage = dbMessage;
    }

    public void setServerMessage(String serverMessage) {
        Logger.warn("MaskedMessage", "dbMessage------> "+dbMessage);
        this.serverMessage = serverMessage;
    }
}
