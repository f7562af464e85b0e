// Stand-in for the Dyadic (Unbound) key-protection SDK, which no registry serves: a signing token.
package com.dyadicsec.mobile.tokens.sign;

import com.dyadicsec.mobile.credentials.DYNonBlockingCredentials;
import com.dyadicsec.mobile.tokens.DYContext;
import com.dyadicsec.mobile.tokens.DYProxyRequest;

import org.json.JSONObject;

import java.security.PublicKey;
import java.util.Map;

public interface IDYSignToken {
    enum SignTokenType { RSA }

    enum HASH_ALGORITHM { SHA256 }

    String getUID();

    PublicKey getPublicKey();

    DYProxyRequest createEnrollmentRequest(DYNonBlockingCredentials credentials, Map params);

    DYProxyRequest updateEnrollmentRequest(JSONObject serverReply, DYNonBlockingCredentials credentials, DYContext context);

    boolean finalizeEnrollmentRequest(DYContext context);

    /** Signs the data with the token's private key. */
    DYProxyRequest createSignRequest(byte[] data, DYNonBlockingCredentials credentials, HASH_ALGORITHM hash);

    DYProxyRequest updateSignRequest(JSONObject serverReply, DYNonBlockingCredentials credentials, DYContext context);

    boolean finalizeSignRequest(DYContext context);

    DYProxyRequest createDeleteRequest();

    DYProxyRequest updateDeleteRequest(JSONObject serverReply, DYContext context);

    /** Deletes the token and its keys once the server has confirmed. */
    boolean finalizeDeleteRequest(DYContext context);
}
