package com.telteza.videoeditor;

import android.media.MediaMetadataRetriever;

import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Test media made at run time with ffmpeg's lavfi sources, made known to Robolectric's media
 * player and metadata shadows, and read back with ffprobe.
 */
final class TestMedia {
    private TestMedia() {
    }

    /** A 320x240 clip of the given length with a frame counter and a sine tone. */
    static File video(File dir, String name, double seconds) {
        File out = new File(dir, name);
        run("ffmpeg", "-nostdin", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=25:duration=" + seconds,
                "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds, "-c:v", "mpeg4", "-c:a", "aac", "-shortest", out.getPath());
        register(out, (int) Math.round(seconds * 1000), 320, 240);
        return out;
    }

    /** A picture of one colour. */
    static File image(File dir, String name, String colour) {
        File out = new File(dir, name);
        run("ffmpeg", "-nostdin", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "color=c=" + colour + ":size=320x240",
                "-frames:v", "1", out.getPath());
        return out;
    }

    /** A tone of the given length, as the file's extension says (mp3, m4a, ...). */
    static File tone(File dir, String name, double seconds, int frequency) {
        File out = new File(dir, name);
        run("ffmpeg", "-nostdin", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "sine=frequency=" + frequency + ":duration=" + seconds,
                out.getPath());
        register(out, (int) Math.round(seconds * 1000), 0, 0);
        return out;
    }

    /** Lets MediaPlayer, VideoView and MediaMetadataRetriever open the file under Robolectric. */
    static void register(File media, int durationMs, int width, int height) {
        DataSource source = DataSource.toDataSource(media.getPath());
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(width));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(height));
    }

    /** The file's duration in seconds. */
    static double duration(File media) {
        return Double.parseDouble(probe(media, "-show_entries", "format=duration").trim());
    }

    /** ffprobe's answer for the given entries, one value a line. */
    static String probe(File media, String... entries) {
        List<String> command = new ArrayList<>(Arrays.asList("ffprobe", "-v", "error", "-of", "default=noprint_wrappers=1:nokey=1"));
        command.addAll(Arrays.asList(entries));
        command.add(media.getPath());
        return run(command.toArray(new String[0]));
    }

    static String run(String... command) {
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) {
                throw new IllegalStateException(String.join(" ", command) + "\n" + output);
            }
            return output;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
