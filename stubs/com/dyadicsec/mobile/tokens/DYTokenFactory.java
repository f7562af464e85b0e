// Stand-in for the Dyadic (Unbound) key-protection SDK, which no registry serves: makes, lists and keeps the tokens of one kind; keys are kept in a file in the app's own folder.
package com.dyadicsec.mobile.tokens;

import com.dyadicsec.mobile.DYMobile;
import com.dyadicsec.mobile.DYStatus;
import com.dyadicsec.mobile.credentials.DYNonBlockingCredentials;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

public class DYTokenFactory {
    public static class DYCreateTokenResult {
        private final DYStatus status;
        private final DYToken token;

        DYCreateTokenResult(DYStatus status, DYToken token) {
            this.status = status;
            this.token = token;
        }

        public DYStatus getStatus() { return status; }

        public DYToken getToken() { return token; }
    }

    private final String kind;
    private List<DYToken> tokens;

    public DYTokenFactory(String kind) { this.kind = kind; }

    public synchronized List listTokens() {
        load();
        return new ArrayList<>(tokens);
    }

    public synchronized DYCreateTokenResult createToken(String name, String userName, DYNonBlockingCredentials credentials, Map params) {
        load();
        try {
            DYToken token = newToken(UUID.randomUUID().toString(), name, userName, generateKeys(params));
            tokens.add(token);
            store();
            return new DYCreateTokenResult(DYStatus.OK, token);
        } catch (Exception e) {
            return new DYCreateTokenResult(new DYStatus(7, String.valueOf(e.getMessage()), "check the token parameters"), null);
        }
    }

    /** The key pair of a new token; tokens of this kind have none. */
    protected KeyPair generateKeys(Map params) throws GeneralSecurityException { return null; }

    protected DYToken newToken(String uid, String name, String userName, KeyPair keys) { return new DYToken(this, uid, name, userName, keys); }

    protected synchronized void remove(DYToken token) throws java.io.IOException {
        tokens.remove(token);
        store();
    }

    private File file() {
        File dir = DYMobile.getInstance().storageDir();
        return dir == null ? null : new File(dir, kind + "-tokens.properties");
    }

    private void load() {
        if (tokens != null) return;
        tokens = new ArrayList<>();
        File file = file();
        if (file == null || !file.exists()) return;
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            p.load(in);
            for (String uid : p.getProperty("uids", "").split(",")) {
                if (uid.isEmpty()) continue;
                KeyPair keys = null;
                String alg = p.getProperty(uid + ".alg");
                if (alg != null) {
                    KeyFactory kf = KeyFactory.getInstance(alg);
                    keys = new KeyPair(kf.generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(p.getProperty(uid + ".pub")))),
                            kf.generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(p.getProperty(uid + ".priv")))));
                }
                tokens.add(newToken(uid, p.getProperty(uid + ".name"), p.getProperty(uid + ".user"), keys));
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
    }

    private void store() throws java.io.IOException {
        File file = file();
        if (file == null) throw new java.io.IOException("DYMobile is not initialized");
        Properties p = new Properties();
        StringBuilder uids = new StringBuilder();
        for (DYToken t : tokens) {
            uids.append(uids.length() == 0 ? "" : ",").append(t.uid);
            p.setProperty(t.uid + ".name", t.name);
            p.setProperty(t.uid + ".user", t.userName);
            if (t.keyPair != null) {
                p.setProperty(t.uid + ".alg", t.keyPair.getPublic().getAlgorithm());
                p.setProperty(t.uid + ".pub", Base64.getEncoder().encodeToString(t.keyPair.getPublic().getEncoded()));
                p.setProperty(t.uid + ".priv", Base64.getEncoder().encodeToString(t.keyPair.getPrivate().getEncoded()));
            }
        }
        p.setProperty("uids", uids.toString());
        try (OutputStream out = new FileOutputStream(file)) {
            p.store(out, null);
        }
    }
}
