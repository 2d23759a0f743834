/*
 * Supplies no extractors at all: both factory methods return an empty array, so a media source
 * using this factory has no extractor to try on its input.
 */
package app.media;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import java.util.Map;


public final class ExtractorFactories implements ExtractorsFactory {
    /**
     * The three instances hold no state, so any of them behaves the same as the others.
     */
    public static final ExtractorFactories INSTANCE;
    public static final ExtractorFactories INSTANCE_2;
    public static final ExtractorFactories INSTANCE_3;

    static {
        INSTANCE = new ExtractorFactories();
        INSTANCE_2 = new ExtractorFactories();
        INSTANCE_3 = new ExtractorFactories();
    }

    /**
     * Every call builds a new array, so callers never share one.
     */
    public final Extractor[] createExtractors() {
        return new Extractor[0];
    }

    public final Extractor[] createExtractorsForUri(Uri uri, Map map) {
        // The URI and the response-header map are ignored, and the result is the same empty array
        // as from createExtractors.
        return createExtractors();
    }

}
