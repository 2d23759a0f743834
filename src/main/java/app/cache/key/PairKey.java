/*
 * Combines another Glide key with an integer id, so one source can have several separate cache
 * entries. The disk hash takes the wrapped key first and then the id's four bytes, and equality
 * and hashCode use both parts.
 */
package app.cache.key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.util.Util;

import com.bumptech.glide.load.Key;

public final class PairKey implements Key {

    public final Key wrappedKey;
    public final int id;

    public PairKey(int id, Key wrappedKey) {
        this.id = id;
        this.wrappedKey = wrappedKey;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Swapping these two updates would give different disk keys for entries already stored.
        wrappedKey.updateDiskCacheKey(messageDigest);
        messageDigest.update(
                ByteBuffer.allocate(4)
                        .putInt(id)
                        .array());
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o instanceof PairKey) {
            PairKey other = (PairKey) o;
            result = id == other.id && wrappedKey.equals(other.wrappedKey);
        }
        return result;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(wrappedKey, id);
    }
}
