/*
 * Disk cache that maps an image URI to a file named by a FileNameGenerator, placed in a main
 * directory or a reserve one. Both writeStream and writeBitmap write into a ".tmp" sibling first
 * and rename it onto the final name only after a successful write. As a result, a partial file
 * never appears under the cached name. A write that fails removes its temp file. getFile resolves
 * the path the same way through buildFile but does not check that the file exists.
 */
package app.cache;

import android.graphics.Bitmap;

import app.bitmap.StreamUtils;
import cache.FileCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

public abstract class BaseFileCache implements FileCache {

    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.PNG;

    public final File cacheDir;

    public final File reserveCacheDir;

    public final FileNameGenerator fileNameGenerator;

    /**
     * Buffer size in bytes, used both for the buffered output stream and as the chunk size passed
     * to StreamUtils.copyStream. Its default is 32768.
     */
    public int bufferSize;

    /**
     * Format and quality that writeBitmap passes to Bitmap.compress. They default to PNG at
     * quality 100.
     */
    public Bitmap.CompressFormat compressFormat;

    public int quality;

    public BaseFileCache(File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator) {
        bufferSize = 32 * 1024; // 32 Kb
        compressFormat = DEFAULT_COMPRESS_FORMAT;
        quality = 100;

        // Only the generator is required. cacheDir is used without a null check, and
        // reserveCacheDir may be null.
        if (fileNameGenerator == null) {
            throw new IllegalArgumentException("fileNameGenerator argument must be not null");
        }

        this.cacheDir = cacheDir;
        this.reserveCacheDir = reserveCacheDir;
        this.fileNameGenerator = fileNameGenerator;
    }

    @Override
    public final File getFile(String imageUri) {
        return buildFile(imageUri);
    }

    @Override
    public final boolean writeStream(String imageUri, InputStream stream, StreamUtils.CancelSignal listener) throws IOException {
        File imageFile = buildFile(imageUri);
        File tmpFile = new File(imageFile.getAbsolutePath() + ".tmp");
        boolean loaded = false;
        try {
            OutputStream os = new BufferedOutputStream(new FileOutputStream(tmpFile), bufferSize);
            try {
                loaded = StreamUtils.copyStream(stream, os, listener, bufferSize);
            } finally {
                StreamUtils.closeQuietly(os);
            }
        } finally {
            // loaded stays false if copyStream throws or returns false, and a failed rename also
            // clears it. In each of these cases the temp file is deleted, and any exception still
            // propagates after cleanup.
            if (!loaded || !tmpFile.renameTo(imageFile)) {
                loaded = false;
            }
            if (!loaded) {
                tmpFile.delete();
            }
        }
        return loaded;
    }

    @Override
    public final boolean writeBitmap(String imageUri, Bitmap bitmap) throws FileNotFoundException {
        File imageFile = buildFile(imageUri);
        File tmpFile = new File(imageFile.getAbsolutePath() + ".tmp");
        // The stream is opened before the try, so a FileNotFoundException escapes at once, before
        // any temp-file cleanup.
        OutputStream os = new BufferedOutputStream(new FileOutputStream(tmpFile), bufferSize);
        boolean savedSuccessfully = false;
        try {
            savedSuccessfully = bitmap.compress(compressFormat, quality, os);
        } finally {
            StreamUtils.closeQuietly(os);
            if (!savedSuccessfully || !tmpFile.renameTo(imageFile)) {
                savedSuccessfully = false;
            }
            if (!savedSuccessfully) {
                tmpFile.delete();
            }
        }
        // The bitmap is recycled even when saving failed, so callers must not draw it afterwards.
        // If compress throws, this line is not reached.
        bitmap.recycle();
        return savedSuccessfully;
    }


    public final File buildFile(String imageUri) {
        Objects.requireNonNull(fileNameGenerator);
        // The file name comes from the injected generator
        String fileName = fileNameGenerator.generate(imageUri);
        File dir = cacheDir;
        // Falls back to the reserve directory when the main one can't be created
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            // If neither directory can be created, dir keeps cacheDir and the returned file points
            // into the missing directory.
            if (reserveCacheDir != null && (reserveCacheDir.exists() || reserveCacheDir.mkdirs())) {
                dir = reserveCacheDir;
            }
        }
        return new File(dir, fileName);
    }


}
