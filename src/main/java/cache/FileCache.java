/*
 * Contract for a key-to-file cache that can store a Bitmap or copy an InputStream, where the
 * stream copy takes a cancel signal.
 */
package cache;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import app.bitmap.StreamUtils;

public interface FileCache {
   File getFile(String str);

   boolean writeBitmap(String str, Bitmap bitmap) throws FileNotFoundException;

   boolean writeStream(String str, InputStream inputStream, StreamUtils.CancelSignal cancelSignal) throws IOException;
}
