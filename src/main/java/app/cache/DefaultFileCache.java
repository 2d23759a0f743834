/*
 * Concrete BaseFileCache with no added behaviour. Its one-argument constructor uses no reserve
 * directory and names files with HashCodeFileNameGenerator.
 */
package app.cache;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;

import java.io.File;

/**
 * @see BaseFileCache
 */
public final class DefaultFileCache extends BaseFileCache {

    public DefaultFileCache(File cacheDir) {
        this(cacheDir, null, new HashCodeFileNameGenerator());
    }

    public DefaultFileCache(File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator) {
        super(cacheDir, reserveCacheDir, fileNameGenerator);
    }

}
