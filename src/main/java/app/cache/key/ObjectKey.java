package app.cache.key;

import java.security.MessageDigest;
import java.util.Objects;

import com.bumptech.glide.load.Key;

/**
 * A basic object identifier key.
 */
public final class ObjectKey implements Key {
    /** The object to be hashed. */
    public final Object object;

    /**
     * @param object To be hashed, {@code null} is not allowed.
     */
    public ObjectKey(Object object) {
        this.object = Objects.requireNonNull(object, "Argument must not be null");
    }

    @Override
    public String toString() {
        return "ObjectKey{" + "object=" + object + '}';
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The disk key comes from toString, while equals uses the object's equals. Both must
        // agree, or equal keys give different disk entries.
        messageDigest.update(object.toString().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey objectKey = (ObjectKey) o;
            return object.equals(objectKey.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Matches equals, which compares only the wrapped object.
        return object.hashCode();
    }
}
