/*
 * Wraps any non-null object as a cache key whose identity follows that object: equals and hashCode
 * delegate to it, and the disk-cache digest is fed the bytes of its toString() in the Key charset.
 */
package app.cache.key;

import java.security.MessageDigest;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.Key;

public final class ObjectKey implements Key {
    private final Object object;

    public ObjectKey(Object object) {
        this.object = Preconditions.checkNotNull(object);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Two objects with the same toString() output produce the same disk key, even when their
        // equals() disagrees.
        messageDigest.update(object.toString().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder();
        ret.append("ObjectKey{");
        ret.append("object=").append(object);
        ret.append('}');
        return ret.toString();
    }
}
