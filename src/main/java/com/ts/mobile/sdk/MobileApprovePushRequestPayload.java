/*
 * Push payload for mobile approve, exposing body, source, ticket and user ID through abstract
 * accessors. Three factories delegate to MobileApprovePushRequestPayloadImpl, each starting from a
 * single input: a JSON payload, a user ID or a user ticket.
 */
package com.ts.mobile.sdk;

import ixlebex.MobileApprovePushRequestPayloadImpl;

import org.json.JSONObject;

public abstract class MobileApprovePushRequestPayload extends PushRequestPayload {
    public static String __norteraInterfaceName = "MobileApprovePushRequestPayload";

    public abstract String body();

    public static MobileApprovePushRequestPayload createWithJsonPayload(JSONObject payload) {
        return MobileApprovePushRequestPayloadImpl.fromJsonPayload(payload);
    }

    public static MobileApprovePushRequestPayload createWithUserId(String userId) {
        return MobileApprovePushRequestPayloadImpl.fromUserId(userId);
    }

    public static MobileApprovePushRequestPayload createWithUserTicket(String ticket) {
        return MobileApprovePushRequestPayloadImpl.fromUserTicket(ticket);
    }

    public abstract String source();

    public abstract String ticket();

    public abstract String userId();
}
