/*
 * Serves two callers, and each role casts the target to a different activity type, so the wrong
 * target throws ClassCastException. As a range-seekbar listener the target is MergeTrim2Activity:
 * it stores the new range and refreshes the start and end labels. As an Rx Action the target is
 * TrimingActivity: it trims TelegramActivity's static video file between the static touch times.
 * The trimmed video goes to a timestamped mp4 in the trim directory. Before trimming, the size,
 * frame rate and bitrate are read from the source.
 */
package app.media;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.view.View;

import com.telteza.videoeditor.MergeVideo.Fragments.MergeTrim2Activity;
import com.telteza.videoeditor.SubModule.VideoCutter.trimmer.TelegramActivity;
import com.telteza.videoeditor.SubModule.VideoCutter.trimmer.TrimingActivity;

import util.Checks;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import logging.Logger;


import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

import timeutil.TimeFormatter;

import trim.TrimRequest;
import trim.VideoTrimmer;

import io.reactivex.functions.Action;

public final class TrimTask implements OnRangeSeekbarChangeListener, Action {

    public final Object target;

    public TrimTask(Object target) {
        this.target = target;
    }

    @Override
    public final void valueChanged(Number start, Number end) {
        MergeTrim2Activity activity = (MergeTrim2Activity)this.target;
        Objects.requireNonNull(activity);
        // The seekbar must deliver Long values. Other Number types fail this cast.
        long startValue = (long)(((Long)start));
        // Only a change of the start value triggers onRangeStartChanged and hides the progress
        // indicator. A move of the end alone just updates the stored range and labels.
        if(activity.rangeStart != startValue) {
            activity.onRangeStartChanged(((Long)start));
            activity.progressIndicator.setVisibility(View.INVISIBLE);
        }
        activity.rangeStart = startValue;
        activity.rangeEnd = (long)(((Long)end));
        activity.startText.setText(TimeFormatter.format(activity.rangeStart));
        activity.endText.setText(TimeFormatter.format(activity.rangeEnd));
    }

    @Override
    public final void run() throws IOException {
        TrimingActivity trimingActivity = (TrimingActivity)this.target;
        Checks.checkNotNullParameter(trimingActivity, "this$0");
        File videoFile = TelegramActivity.videoFile;
        File trimDir = TelegramActivity.trimDir;
        long trimStart = TelegramActivity.startTouchTime;
        // Both bounds stay long, so the conversion to microseconds below cannot overflow.
        long trimEnd = TelegramActivity.endTouchTime;
        // The name has a resolution of one second in local time. If a file with that name already
        // exists, it is kept rather than created again.
        File outputFile = new File(trimDir, "TRIM_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".mp4");
        if(!outputFile.exists()) {
            outputFile.createNewFile();
        }
        // Both times are scaled by 1000 before going into the request. Example: 2500 becomes
        // 2500000.
        TrimRequest request = new TrimRequest(videoFile, outputFile, trimStart * 1000, trimEnd * 1000);
        MediaExtractor mediaExtractor = new MediaExtractor();
        mediaExtractor.setDataSource(videoFile.getAbsolutePath());
        int trackIndex = VideoTrimmer.selectTrack(mediaExtractor, false);
        // The size and frame rate come from the format of whichever track selectTrack returns for
        // this extractor.
        MediaFormat mediaFormat = mediaExtractor.getTrackFormat(trackIndex);
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(videoFile.getAbsolutePath());
        // If a key is missing, getInteger throws, and the finally block still frees both media
        // handles before the exception propagates.
        try {
            request.width = mediaFormat.getInteger(MediaFormat.KEY_WIDTH);
            request.height = mediaFormat.getInteger(MediaFormat.KEY_HEIGHT);
            String bitrateText = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            // Missing bitrate metadata is stored as -1 instead of failing the parse.
            int bitrate = bitrateText == null ? -1 : Integer.parseInt(bitrateText);
            request.frameRate = mediaFormat.getInteger(MediaFormat.KEY_FRAME_RATE);
            request.bitrate = bitrate;
        } finally {
            mediaMetadataRetriever.release();
            mediaExtractor.release();
        }
        // The trim runs after both readers have been released. The request's output file is then
        // handed back to the activity for later use.
        VideoTrimmer.trim(request);
        trimingActivity.outputFile = request.outputFile;
        Logger.log("Trim result " + trimingActivity.outputFile.getAbsolutePath());
        Log.e("TAG", "trimBtn: " + trimingActivity.outputFile);
    }
}
