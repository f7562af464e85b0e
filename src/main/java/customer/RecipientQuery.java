package customer;

/**
 * A Zelle recipient lookup built from the recipient's token (e-mail address or phone number), its
 * token type ("EMAIL" or "PHONE") and whether the recipient is to stay active; the rtp screens
 * hand it to their presenter's loadRecipients.
 */
public class RecipientQuery {
    private boolean active;
    private String recipientToken;
    private String recipientTokenType;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getRecipientToken() {
        return recipientToken;
    }

    public void setRecipientToken(String recipientToken) {
        this.recipientToken = recipientToken;
    }

    public String getRecipientTokenType() {
        return recipientTokenType;
    }

    public void setRecipientTokenType(String recipientTokenType) {
        this.recipientTokenType = recipientTokenType;
    }
}
