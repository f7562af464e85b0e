package app.cache.key;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

/**
 * A singleton empty signature that does nothing to the incoming {@link MessageDigest}.
 */
public final class EmptySignature implements Key {
    /**
     * One shared instance is enough because the key contributes nothing to the digest.
     */
    private static final EmptySignature sSignature = new EmptySignature();

    private EmptySignature() {
        // Private constructor.
    }


    public static EmptySignature getInstance() {
        return sSignature;
    }

    /**
     * Leaving the digest untouched means combining this key with others never changes their hash.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
