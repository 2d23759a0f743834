/*
 * Prepares MergeTrim2Activity for trimming once videoUri is set. It reads the duration, wires
 * clicks on the play button and the video surface, and starts ExoPlayer on a progressive media
 * source. It then loads frame thumbnails with Glide and sizes both seekbars to the duration before
 * attaching their listeners. videoDuration is written first because the thumbnail times and every
 * seekbar limit derive from it. Failures in player setup and in thumbnail loading are caught and
 * printed separately, so the seekbars are still configured if either fails.
 */
package app.listeners2;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.telteza.videoeditor.MergeVideo.Fragments.MergeTrim2Activity;

import app.media.RangeValueListener;
import app.media.SeekbarValueListener;
import app.media.TrimTask;

import clicklisteners.MultiActionClickListener;
import clicklisteners.NavigationClickListener;

import com.google.android.exoplayer2.MediaItem;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.Locale;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public final class MergeTrim2SetupTask implements Runnable {
    private final MergeTrim2Activity activity;

    public MergeTrim2SetupTask(MergeTrim2Activity activity) { this.activity = activity; }

    @Override public void run() {
        MergeTrim2Activity self = activity;
        Log.v("MergeTrim2Activity", "VideoUri:: " + self.videoUri);
        self.loadingView.setVisibility(View.GONE);
        self.videoDuration = MergeTrim2Activity.getDuration(self, Uri.parse(self.videoUri));
        self.playButton.setOnClickListener(new MultiActionClickListener(self, 1));
        self.playerView.getVideoSurfaceView().setOnClickListener(new NavigationClickListener(self, 1));
        self.applyLocale(new Locale("en"));
        try {
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(self);
            ProgressiveMediaSource.Factory mediaSourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory);
            ProgressiveMediaSource mediaSource = mediaSourceFactory.createMediaSource(MediaItem.fromUri(Uri.parse(self.videoUri)));
            self.player.setMediaSource(mediaSource);
            self.player.prepare();
            self.player.setPlayWhenReady(true);
            self.player.addListener(new MergeTrim2PlayerListener(self));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            int frameNumber;
            frameNumber = 1;
            // Eight evenly spaced thumbnails; frame time is given in microseconds
            long step = self.videoDuration / 8;
            ImageView[] thumbnails = self.thumbnailViews;
            int length = thumbnails.length;
            // One request is made per view in thumbnailViews, whatever its length. frameNumber
            // starts at 1, so the first thumbnail sits one step into the video rather than at
            // zero.
            for (int index = 0; index < length; index++) {
                long frameIndex = frameNumber;
                // Multiplying by 1,000,000 treats videoDuration as seconds. With a duration of 80,
                // step is 10 and the views show 10, 20, ... up to 80 s. Integer division makes
                // step 0 for durations under 8, and every thumbnail then asks for time 0.
                RequestOptions requestOptions = new RequestOptions().frame((step * frameIndex) * 1000000);
                RequestBuilder<Drawable> request = Glide.with(self).load(self.videoUri).apply(requestOptions);
                DrawableTransitionOptions transitionOptions = new DrawableTransitionOptions();
                transitionOptions.crossFade(300);
                request.transition(transitionOptions).into(thumbnails[index]);
                // frameNumber stops rising once it reaches videoDuration, which caps the
                // multiplier at the duration.
                if (frameIndex < self.videoDuration) {
                    frameNumber++;
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        self.rangeSeekbar.setVisibility(View.VISIBLE);
        self.rangeStartView.setVisibility(View.VISIBLE);
        self.rangeEndView.setVisibility(View.VISIBLE);
        self.positionSeekbar.setMaxValue(self.videoDuration);
        self.positionSeekbar.apply();
        self.rangeSeekbar.setMaxValue(self.videoDuration);
        self.rangeSeekbar.apply();
        self.rangeSeekbar.setMaxStartValue(self.videoDuration);
        self.rangeSeekbar.apply();
        self.rangeSeekbar.setGap(2.0f);
        self.rangeSeekbar.apply();
        // rangeEnd starts at the full duration, so an untouched range selects the whole video.
        self.rangeEnd = self.videoDuration;
        // Listeners are attached only after the limits are set, so none of the setter calls above
        // can reach them.
        self.rangeSeekbar.setOnRangeSeekbarFinalValueListener(new RangeValueListener(self, 2));
        self.rangeSeekbar.setOnRangeSeekbarChangeListener(new TrimTask(self));
        self.positionSeekbar.setOnSeekbarFinalValueListener(new SeekbarValueListener(self));
    }
}
