/*
 * Reads a signed container from a stream, checks its RSA signature and exposes the signed bytes as
 * a fresh stream. loadPublicKey must run first: it validates a certificate chain and stores the
 * first certificate's public key in a static field that every later reader uses. The constructor
 * then parses a fixed header, a version and a length-prefixed signature, and verifies that
 * signature over all remaining bytes while copying them into payload. Any format or signature
 * problem comes out as IOException.
 */
package com.ts.common.internal.core.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidator;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.PKIXParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import encoding.PackageNameSanitizer;
import transmit.log.Logger;

public class SignedXmaReader {

    private static final String TAG = "com.ts.common.internal.core.utils.d";

    /**
     * Shared by all instances. It stays null until loadPublicKey succeeds, and each later
     * successful call replaces it.
     */
    private static PublicKey publicKey;
    /**
     * Compared byte for byte with the string that PackageNameSanitizer.toHexString makes from the
     * leaf certificate's SHA-256 digest.
     */
    private static final byte[] expectedFingerprint = new byte[] {
            51, 101, 50, 57, 100, 53, 100, 54, 98, 102, 51, 97, 54, 52, 51, 52, 97, 55, 98, 50, 101, 54, 48, 102, 57, 49, 49, 54, 51, 98, 48, 102, 98, 55, 55, 51, 57, 102, 48, 51, 50, 55, 55, 100, 99, 53, 50, 49, 101, 55, 98, 57, 54, 55, 49, 53, 99, 51, 101, 101, 98, 97, 99, 97
    };

    /**
     * The bytes that follow the signature; assigned only after verification passes.
     */
    private byte[] payload;

    /**
     * Everything is read and verified in the constructor, so an instance exists only for input
     * that passed every check.
     */
    public SignedXmaReader(InputStream inputStream) throws IOException {
        readSignedPayload(inputStream);
    }

    public static void loadPublicKey(InputStream certificateInputStream) throws Exception {
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        // Every certificate in the stream is read. The first is treated as the leaf, so the stream
        // must list it first, and an empty stream fails at index 0.
        Certificate[] certificates = certificateFactory.generateCertificates(certificateInputStream).toArray(new Certificate[0]);
        CertPath certificatePath = certificateFactory.generateCertPath(Arrays.asList(certificates));
        X509Certificate javaRulesCertificate = (X509Certificate) certificates[0];
        String subjectNameFromCertificate = javaRulesCertificate.getSubjectX500Principal().getName();
        String expectedSubjectName = "CN=Acme Widgets Inc,OU=Development,O=Acme Widgets Inc,L=Springfield,C=IL";
        // The subject name, in the string form that getName returns, must match the expected value
        // exactly, including attribute order and case.
        if(!subjectNameFromCertificate.equals(expectedSubjectName)) {
            throw new CertificateException("You are using a certificate with invalid distinguished name.");
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        Set<TrustAnchor> trustAnchors = new HashSet<>();
        // A null KeyStore makes the factory use the platform's default trusted certificates, which
        // become the PKIX trust anchors.
        tmf.init((KeyStore) null);
        TrustManager[] trustManagers = tmf.getTrustManagers();
        for (TrustManager tm : trustManagers) {
            if (tm instanceof X509TrustManager) {
                X509TrustManager x509TrustManager = (X509TrustManager) tm;
                X509Certificate[] acceptedIssuers = x509TrustManager.getAcceptedIssuers();
                for (X509Certificate cert : acceptedIssuers) {
                    trustAnchors.add(new TrustAnchor(cert, null));
                }
            }
        }
        CertPathValidator validator = CertPathValidator.getInstance("PKIX");
        PKIXParameters params = new PKIXParameters(trustAnchors);
        // Revocation checking is turned off, so a revoked certificate is not rejected by this
        // validation.
        params.setRevocationEnabled(false);
        try {
            validator.validate(certificatePath, params);
        } catch (Exception e) {
            // an untrusted chain is still accepted when the leaf certificate matches the pinned fingerprint
            byte[] certificateFingerprint = MessageDigest.getInstance("SHA-256").digest(certificates[0].getEncoded());
            if (!Arrays.equals(PackageNameSanitizer.toHexString(certificateFingerprint).getBytes(), expectedFingerprint))
            {
                // Rethrows the original validation error when the fingerprint does not match.
                throw e;
            }
            Logger.warn(SignedXmaReader.TAG, "XMA signature validation certificate fingerprint is valid, but the certificate CA is untrusted on this device." + e);
        }
        List<? extends Certificate> certificateList = certificatePath.getCertificates();
        // The key comes from the first certificate of the path, the same one checked by name and
        // by fingerprint.
        publicKey = certificateList.get(0).getPublicKey();
    }

    private void readSignedPayload(InputStream inputStream) throws IOException {

        DataInputStream dataInputStream = new DataInputStream(inputStream);
        byte[] headerBytes = new byte[4];
        // readFully waits for all four bytes; only a file shorter than the header is rejected.
        try {
            dataInputStream.readFully(headerBytes);
        } catch (EOFException e) {
            throw new IOException("Can't read file header.", e);
        }
        // Java bytes are signed, so the last header byte, 0x80, is compared as -128.
        if (headerBytes[0] != 0x19 ||
                headerBytes[1] != 0x11 ||
                headerBytes[2] != 0x19 ||
                headerBytes[3] != -128) {
            throw new IOException("Invalid XMA header.");
        }

        // readInt reads four big-endian bytes, and only version 1 is accepted.
        int version = dataInputStream.readInt();
        if (version != 1) {
            throw new IOException("Invalid XMA version: " + version + ".");
        }

        int signatureSize = dataInputStream.readInt();
        // A negative size is rejected, and the signature is read in chunks so a size beyond the
        // end of the file fails as IOException.
        byte[] signatureBytes = readSignatureBytes(dataInputStream, signatureSize);

        // available() only sets the starting buffer size; the loop below still reads to the end of
        // the stream.
        ByteArrayOutputStream payloadOutputStream = new ByteArrayOutputStream(dataInputStream.available());
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            // Needs loadPublicKey to have stored a key first.
            signature.initVerify(publicKey);
            byte[] buffer = new byte[1024];
            int partLength;
            // Every byte after the signature goes both into the verifier and into the payload
            // copy, so the payload is exactly the data that was signed.
            while (true) {
                partLength = dataInputStream.read(buffer);
                if (partLength == -1) {
                    break;
                } else {
                    signature.update(buffer, 0, partLength);
                    payloadOutputStream.write(buffer, 0, partLength);
                }
            }
            // Verification happens only after the whole stream has been read, and payload is
            // assigned only if it passes.
            final boolean verified = signature.verify(signatureBytes);
            if (!verified) {
                throw new SignatureException("Signature mismatch.");
            }
        } catch (NoSuchAlgorithmException | InvalidKeyException | SignatureException e) {
            throw new IOException("Can't validate signature.", e);
        }
        payload = payloadOutputStream.toByteArray();
    }

    /**
     * Reads exactly size bytes in pieces of at most 1024. For size 2500 it reads 1024, 1024 and
     * then 452; for size 0 it returns an empty array. Storage grows only with the bytes actually
     * read, never from the declared size alone.
     */
    private static byte[] readSignatureBytes(DataInputStream in, int size) throws IOException {
        if (size < 0) {
            throw new IOException("Can't read XMA signature.");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int remaining = size;
        try {
            while (remaining > 0) {
                int n = Math.min(buffer.length, remaining);
                in.readFully(buffer, 0, n);
                out.write(buffer, 0, n);
                remaining -= n;
            }
        } catch (EOFException e) {
            throw new IOException("Can't read XMA signature.", e);
        }
        return out.toByteArray();
    }

    /**
     * Each call returns a new stream positioned at the start of the same payload array.
     */
    public InputStream getPayload() {
        return new ByteArrayInputStream(payload);
    }
}
