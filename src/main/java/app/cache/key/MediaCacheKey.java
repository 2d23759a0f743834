/*
 * Identifies a cached image for Glide by its modification time, so a new timestamp gives a new
 * cache entry. The same three fields drive equals, hashCode and updateDiskCacheKey, which keeps
 * memory lookups consistent with disk keys.
 */
package app.cache.key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public final class MediaCacheKey implements Key {
    public final String contentType;

    public final long lastModified;

    public final int version;

    /**
     * Content type and version are fixed here, so keys built by this constructor differ only by
     * lastModified.
     */
    public MediaCacheKey(long lastModified) {
        this.contentType ="image/*";
        this.lastModified = lastModified;
        this.version = 0;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest digest) {
        // Twelve bytes: eight for the long, then four for the int.
        digest.update(ByteBuffer.allocate(12)
                .putLong(lastModified).putInt(version).array());
        digest.update(contentType.getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        MediaCacheKey other = (MediaCacheKey) obj;
        if (lastModified != other.lastModified)
            return false;
        if (version != other.version)
            return false;
        if (!contentType.equals(other.contentType))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = contentType.hashCode();
        // Folds the long into an int by XORing its two halves; 0x100000001 XOR 1 gives
        // 0x100000000, which truncates to 0.
        result = prime * result + (int) (lastModified ^ (lastModified >>> 32));
        result = prime * result + version;
        return result;
    }
}
