package trim;

import java.io.File;

/**
 * One cut: the source, the output file and the kept span in microseconds, plus the source's
 * video size, frame rate and bitrate (-1 when unknown).
 */
public final class TrimRequest {
    public final File inputFile;
    public final File outputFile;
    public final long startUs;
    public final long endUs;
    public int width;
    public int height;
    public int frameRate;
    public int bitrate;

    public TrimRequest(File inputFile, File outputFile, long startUs, long endUs) {
        this.inputFile = inputFile;
        this.outputFile = outputFile;
        this.startUs = startUs;
        this.endUs = endUs;
    }
}
