// Stand-in for the Dyadic (Unbound) key-protection SDK, which no registry serves: the signing tokens, each with an RSA key pair made by the JDK.
package com.dyadicsec.mobile.tokens.sign;

import com.dyadicsec.mobile.DYMobileUtils;
import com.dyadicsec.mobile.DYStatus;
import com.dyadicsec.mobile.credentials.DYNonBlockingCredentials;
import com.dyadicsec.mobile.tokens.DYContext;
import com.dyadicsec.mobile.tokens.DYProxyRequest;
import com.dyadicsec.mobile.tokens.DYToken;
import com.dyadicsec.mobile.tokens.DYTokenFactory;

import org.json.JSONObject;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.Signature;
import java.util.Map;

public final class DYSign {
    private static final DYSign INSTANCE = new DYSign();

    private final DYTokenFactory factory = new DYTokenFactory("sign") {
        @Override
        protected KeyPair generateKeys(Map params) throws GeneralSecurityException {
            Object type = params == null ? null : params.get("SIGN_TOKEN_TYPE");
            if (type != null && !IDYSignToken.SignTokenType.RSA.toString().equals(type)) {
                throw new GeneralSecurityException("unsupported sign token type " + type);
            }
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return generator.generateKeyPair();
        }

        @Override
        protected DYToken newToken(String uid, String name, String userName, KeyPair keys) {
            return new SignToken(this, uid, name, userName, keys);
        }
    };

    private DYSign() {
    }

    public static DYSign getInstance() { return INSTANCE; }

    public DYTokenFactory getFactory() { return factory; }

    private static final class SignToken extends DYToken implements IDYSignToken {
        SignToken(DYTokenFactory factory, String uid, String name, String userName, KeyPair keys) {
            super(factory, uid, name, userName, keys);
        }

        @Override public PublicKey getPublicKey() { return keyPair.getPublic(); }

        @Override
        public DYProxyRequest createEnrollmentRequest(DYNonBlockingCredentials credentials, Map params) {
            try {
                return request("enroll", new JSONObject().put("userName", userName)
                        .put("publicKey", DYMobileUtils.BytesToBase64(keyPair.getPublic().getEncoded())));
            } catch (Exception e) {
                return new DYProxyRequest(new DYStatus(4, e.getMessage(), "check the request fields"), null, null);
            }
        }

        @Override
        public DYProxyRequest updateEnrollmentRequest(JSONObject serverReply, DYNonBlockingCredentials credentials, DYContext context) {
            return reply(serverReply, context, "enroll");
        }

        @Override public boolean finalizeEnrollmentRequest(DYContext context) { return confirmed(context, "enroll"); }

        @Override
        public DYProxyRequest createSignRequest(byte[] data, DYNonBlockingCredentials credentials, HASH_ALGORITHM hash) {
            try {
                Signature signer = Signature.getInstance(hash.name() + "withRSA");
                signer.initSign(keyPair.getPrivate());
                signer.update(data);
                return request("sign", new JSONObject().put("hashAlgorithm", hash.name())
                        .put("signature", DYMobileUtils.BytesToBase64(signer.sign())));
            } catch (Exception e) {
                return new DYProxyRequest(new DYStatus(8, String.valueOf(e.getMessage()), "check the token's key"), null, null);
            }
        }

        @Override
        public DYProxyRequest updateSignRequest(JSONObject serverReply, DYNonBlockingCredentials credentials, DYContext context) {
            return reply(serverReply, context, "sign");
        }

        @Override public boolean finalizeSignRequest(DYContext context) { return confirmed(context, "sign"); }

        @Override public DYProxyRequest createDeleteRequest() { return request("delete", null); }

        @Override
        public DYProxyRequest updateDeleteRequest(JSONObject serverReply, DYContext context) { return reply(serverReply, context, "delete"); }

        @Override
        public boolean finalizeDeleteRequest(DYContext context) { return confirmed(context, "delete") && delete(); }
    }
}
