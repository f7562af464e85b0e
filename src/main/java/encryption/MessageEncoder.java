package encryption;

import com.evdedex.infra.utils.EncryptionVersion;

import app.audio.DbEncryptionUtils;

/**
 * Encodes a message text for storage under the given encryption version (VERSION_1 encrypts it
 * with the database key, any other version keeps the clear text).
 */
public final class MessageEncoder {

    private MessageEncoder() {
    }

    public static String encode(EncryptionVersion version, String body) {
        return DbEncryptionUtils.encrypt(version, body);
    }

    public static String wrap(EncryptionVersion version, String text) {
        return encode(version, text);
    }
}
