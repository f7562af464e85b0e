/*
 * Immutable push-request payload of five strings, filled once through the private constructor by
 * one of three static factories. The getters return the stored values, and any field a factory
 * does not set stays null.
 */
package ixlebex;

import com.ts.mobile.sdk.MobileApprovePushRequestPayload;

import org.json.JSONObject;

/**
 * A mobile-approve push request: made from the push's JSON payload, or from a user id or a user ticket alone.
 */
public class MobileApprovePushRequestPayloadImpl extends MobileApprovePushRequestPayload {
    private final String body;
    private final String source;
    private final String ticket;
    private final String userId;
    private final String title;

    /**
     * Parameter order is title, body, source, ticket, userId, which differs from the field
     * declaration order, so each factory must follow this list.
     */
    private MobileApprovePushRequestPayloadImpl(String title, String body, String source, String ticket, String userId) {
        this.title = title;
        this.body = body;
        this.source = source;
        this.ticket = ticket;
        this.userId = userId;
    }

    public static MobileApprovePushRequestPayload fromJsonPayload(JSONObject payload) {
        // Reads the keys "title", "body", "source", "ticket" and "user_id"; a key absent from the
        // JSON yields null.
        return new MobileApprovePushRequestPayloadImpl(payload.optString("title", null), payload.optString("body", null), payload.optString("source", null),
                payload.optString("ticket", null), payload.optString("user_id", null));
    }

    public static MobileApprovePushRequestPayload fromUserId(String userId) {
        return new MobileApprovePushRequestPayloadImpl(null, null, null, null, userId);
    }

    public static MobileApprovePushRequestPayload fromUserTicket(String ticket) {
        return new MobileApprovePushRequestPayloadImpl(null, null, null, ticket, null);
    }

    @Override
    public String title() {
        return title;
    }

    @Override
    public String body() {
        return body;
    }

    @Override
    public String source() {
        return source;
    }

    @Override
    public String ticket() {
        return ticket;
    }

    @Override
    public String userId() {
        return userId;
    }
}
