/*
 * Builds one text track per closed-caption format and passes caption payload bytes to those
 * tracks. createOutputs must run before sendSampleData. The constructor only sizes the outputs
 * array to match the format list, so the array holds nulls until createOutputs fills each slot at
 * its format's index. sendSampleData passes the caller's timestamp, the bytes and the whole
 * outputs array to CeaUtil.consume.
 */
package app.captions;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.CeaUtil;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.ts.TsPayloadReader;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.util.List;

public final class ShowViewRunnable {
    public final List<Format> formats;
    public final TrackOutput[] outputs;

    public final void createOutputs(ExtractorOutput extractorOutput, TsPayloadReader.TrackIdGenerator idGenerator) {
        for (int index = 0; index < this.outputs.length; index++) {
            // Each format index takes a new id from idGenerator before its track is opened, so
            // track ids follow the order of the formats list.
            idGenerator.generateNewId();
            // Track type 3 is the text track
            TrackOutput output = extractorOutput.track(idGenerator.getTrackId(), 3);
            Format channelFormat = this.formats.get(index);
            String mimeType = channelFormat.sampleMimeType;
            boolean isClosedCaption = "application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType);
            String valueOf = String.valueOf(mimeType);
            // Any MIME type other than CEA-608 or CEA-708 makes checkArgument throw
            // IllegalArgumentException. The length test only decides whether the type is appended
            // to the message.
            Assertions.checkArgument(isClosedCaption, valueOf.length() != 0 ? "Invalid closed caption mime type provided: ".concat(valueOf) : new String("Invalid closed caption mime type provided: "));
            String formatId = channelFormat.id;
            // A format without its own id falls back to the generator's current format id.
            if (formatId == null) {
                formatId = idGenerator.getFormatId();
            }
            // The track format copies only id, MIME type, selection flags, language, accessibility
            // channel and initialization data from the source format.
            Format.Builder builder = new Format.Builder();
            builder.setId(formatId);
            builder.setSampleMimeType(mimeType);
            builder.setSelectionFlags(channelFormat.selectionFlags);
            builder.setLanguage(channelFormat.language);
            builder.setAccessibilityChannel(channelFormat.accessibilityChannel);
            builder.setInitializationData(channelFormat.initializationData);
            output.format(builder.build());
            this.outputs[index] = output;
        }
    }

    public final void sendSampleData(long timeUs, ParsableByteArray data) {
        CeaUtil.consume(timeUs, data, this.outputs);
    }

    public ShowViewRunnable(List<Format> list) {
        this.formats = list;
        this.outputs = new TrackOutput[list.size()];
    }
}
