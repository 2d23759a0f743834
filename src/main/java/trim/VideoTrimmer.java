package trim;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;

import java.io.IOException;
import java.util.Locale;

import logging.Logger;

/**
 * Cuts a span out of a video with ffmpeg, the way the join trimmer does: a stream copy first,
 * then a re-encode when the copy fails.
 */
public final class VideoTrimmer {
    private VideoTrimmer() {
    }

    /** Index of the extractor's first audio track (audio true) or video track, or -1. */
    public static int selectTrack(MediaExtractor extractor, boolean audio) {
        String prefix = audio ? "audio/" : "video/";
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith(prefix)) {
                return i;
            }
        }
        return -1;
    }

    /** Writes [startUs, endUs] of the input into the output file; throws when ffmpeg fails. */
    public static void trim(TrimRequest request) throws IOException {
        String start = seconds(request.startUs);
        String length = seconds(request.endUs - request.startUs);
        String input = request.inputFile.getAbsolutePath();
        String output = request.outputFile.getAbsolutePath();
        // -y: the output file already exists (created empty by the caller).
        int rc = FFmpeg.execute(new String[]{"-y", "-ss", start, "-i", input, "-t", length, "-async", "1", "-strict", "-2", "-c", "copy", output});
        if (rc != Config.RETURN_CODE_SUCCESS) {
            Logger.log("Stream copy failed (" + rc + "), re-encoding");
            rc = FFmpeg.execute(new String[]{"-y", "-ss", start, "-i", input, "-t", length, "-async", "1", "-strict", "-2", output});
        }
        if (rc != Config.RETURN_CODE_SUCCESS) {
            throw new IOException("ffmpeg trim failed with return code " + rc);
        }
    }

    private static String seconds(long microseconds) {
        return String.format(Locale.US, "%.3f", microseconds / 1000000.0);
    }
}
