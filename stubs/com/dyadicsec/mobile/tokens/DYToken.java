// Stand-in for the Dyadic (Unbound) key-protection SDK, which no registry serves: a token with its key pair; each operation is a request to the server, its reply, and a finalize step.
package com.dyadicsec.mobile.tokens;

import com.dyadicsec.mobile.DYStatus;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.KeyPair;

public class DYToken {
    protected final DYTokenFactory factory;
    protected final String uid;
    protected final String name;
    protected final String userName;
    protected final KeyPair keyPair;

    protected DYToken(DYTokenFactory factory, String uid, String name, String userName, KeyPair keyPair) {
        this.factory = factory;
        this.uid = uid;
        this.name = name;
        this.userName = userName;
        this.keyPair = keyPair;
    }

    public String getUID() { return uid; }

    public String getUserName() { return userName; }

    /** A server request for the operation: the given fields plus the operation and the token id. */
    protected DYProxyRequest request(String operation, JSONObject fields) {
        try {
            JSONObject body = fields == null ? new JSONObject() : fields;
            body.put("operation", operation).put("tokenId", uid).put("tokenName", name);
            return new DYProxyRequest(DYStatus.OK, body, new DYContext(operation, uid));
        } catch (JSONException e) {
            return new DYProxyRequest(new DYStatus(4, e.getMessage(), "check the request fields"), null, null);
        }
    }

    /** Takes the server's reply to a request of this token. */
    protected DYProxyRequest reply(JSONObject serverReply, DYContext context, String operation) {
        if (context == null || !operation.equals(context.operation) || !uid.equals(context.tokenId)) {
            return new DYProxyRequest(new DYStatus(5, "context of another request", "pass the context of this request"), null, context);
        }
        if (serverReply == null) return new DYProxyRequest(new DYStatus(6, "no server reply", "pass the server's reply"), null, context);
        context.confirmed = true;
        return new DYProxyRequest(DYStatus.OK, serverReply, context);
    }

    /** True once the server has replied to this request. */
    protected boolean confirmed(DYContext context, String operation) {
        return context != null && context.confirmed && operation.equals(context.operation) && uid.equals(context.tokenId);
    }

    /** Removes this token and its keys from the store. */
    protected boolean delete() {
        try {
            factory.remove(this);
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    public DYProxyRequest createRefreshRequest() { return request("refresh", null); }

    public DYProxyRequest updateRefreshRequest(JSONObject serverReply, DYContext context) { return reply(serverReply, context, "refresh"); }

    public boolean finalizeRefreshRequest(DYContext context) { return confirmed(context, "refresh"); }
}
