package app.media;

import android.net.Uri;
import android.os.Bundle;

import extractor.Extractor;
import extractor.ExtractorsFactory;

import java.util.Map;

import mediautil.Assertions;
import mediautil.ListenerSet;

import streams.StreamExtractor;

/**
 * Three instances, each usable as a player-listener event, a StarRating bundle reader or an
 * extractors factory.
 */
public final class ExtractorFactories implements ListenerSet.Event, BundleConvertible.Creator, ExtractorsFactory {
    public static final ExtractorFactories INSTANCE;
    public static final ExtractorFactories INSTANCE_2;
    public static final ExtractorFactories INSTANCE_3;

    static {
        INSTANCE = new ExtractorFactories();
        INSTANCE_2 = new ExtractorFactories();
        INSTANCE_3 = new ExtractorFactories();
    }

    /**
     * Every call builds a new StreamExtractor, so callers never share an extractor.
     */
    public final Extractor[] createExtractors() {
        return new Extractor[] {new StreamExtractor()};
    }

    /**
     * Sends each listener a playback error built from TimeoutError(1) with code 1003.
     */
    @Override
    public final void invoke(Object object) {
        ((Player.Listener)object).onPlayerError(PlaybackError.create(new TimeoutError(1), 1003));
    }

    @Override
    public final BundleConvertible fromBundle(Bundle bundle) {
        boolean isStarRating = false;
        // The bundle must hold 2 under field 0, otherwise checkArgument throws. Missing max stars
        // default to 5, and a missing rating or -1 means unrated.
        if(bundle.getInt(StarRating.keyForField(0), -1) == 2) {
            isStarRating = true;
        }
        Assertions.checkArgument(isStarRating);
        int maxStars = bundle.getInt(StarRating.keyForField(1), 5);
        float rating = bundle.getFloat(StarRating.keyForField(2), -1f);
        return rating == -1f ? new StarRating(maxStars) : new StarRating(maxStars, rating);
    }

    @Override
    public final Extractor[] createExtractorsForUri(Uri uri, Map map) {
        // The URI and the map are ignored.
        return createExtractors();
    }

}
