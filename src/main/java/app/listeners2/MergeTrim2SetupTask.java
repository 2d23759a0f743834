package app.listeners2;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.j_2;
import com.telteza.videoeditor.MergeVideo.Fragments.MergeTrim2Activity;

import app.media.RangeValueListener;
import app.media.SeekbarValueListener;
import app.media.TrimTask;

import clicklisteners.MultiActionClickListener;
import clicklisteners.NavigationClickListener;

import app.media.j1_2;

import e6.y;

import i3.b0_2;

import java.util.Locale;

import t6.q_2;

/**
 * Sets up playback, eight thumbnails and the trim seekbars for videoUri once the activity is
 * ready.
 */
public final class MergeTrim2SetupTask implements Runnable {
    private final MergeTrim2Activity activity;

    public MergeTrim2SetupTask(MergeTrim2Activity activity) { this.activity = activity; }

    @Override public void run() {
        MergeTrim2Activity self = activity;
        e4.e_2.h("VideoUri:: " + self.videoUri);
        self.loadingView.setVisibility(View.GONE);
        // videoDuration is read first because the thumbnail step, the seekbar maxima and trimEnd
        // all derive from it.
        self.videoDuration = d0.b_2.h(self, Uri.parse(self.videoUri));
        self.playButton.setOnClickListener(new MultiActionClickListener(self, 1));
        self.playerView.getVideoSurfaceView().setOnClickListener(new NavigationClickListener(self, 1));
        self.applyLocale(new Locale("en"));
        // A player setup failure is only logged, so thumbnails and seekbars are still prepared.
        try {
            q_2.a_2 dataSourceFactory;
            dataSourceFactory = new q_2.a_2(self);
            y.b_2 mediaSourceFactory;
            mediaSourceFactory = new y.b_2(dataSourceFactory);
            y mediaSource;
            mediaSource = mediaSourceFactory.a(j1_2.a(Uri.parse(self.videoUri)));
            self.player.d0(mediaSource);
            self.player.e();
            self.player.i(true);
            self.player.a0(new MergeTrim2PlayerListener(self));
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
            for (int index = 0; index < length; index++) {
                long frameIndex = frameNumber;
                // Because frameNumber starts at 1, the first thumbnail is not at time zero. For
                // example, a videoDuration of 80 gives a step of 10, so thumbnail 1 is at
                // 10,000,000 and thumbnail 8 at 80,000,000. A duration under 8 gives a step of 0,
                // so every thumbnail shows the first frame.
                r3.h_2 requestOptions = new r3.h_2().k(b0_2.d, (step * frameIndex) * 1000000);
                com.bumptech.glide.h_2<Drawable> request = com.bumptech.glide.b_2.d(self).d(self).o(self.videoUri).a(requestOptions);
                j_2 transitionOptions = new k3.d_2();
                transitionOptions.u = new t3.a_2(300);
                request.z(transitionOptions).w(thumbnails[index]);
                // The counter stops growing once it reaches videoDuration.
                if (frameIndex < self.videoDuration) {
                    frameNumber++;
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // The seekbars are shown even when thumbnail loading threw.
        self.rangeSeekbar.setVisibility(View.VISIBLE);
        self.rangeStartView.setVisibility(View.VISIBLE);
        self.rangeEndView.setVisibility(View.VISIBLE);
        self.positionSeekbar.x = self.positionSeekbar.z = self.videoDuration;
        self.positionSeekbar.a();
        self.rangeSeekbar.x = self.rangeSeekbar.A = self.videoDuration;
        self.rangeSeekbar.b();
        self.rangeSeekbar.y = self.rangeSeekbar.C = self.videoDuration;
        self.rangeSeekbar.b();
        self.rangeSeekbar.E = 2.0f;
        self.rangeSeekbar.b();
        // trimEnd starts at the full duration, matching the range seekbar's initial end.
        self.trimEnd = self.videoDuration;
        self.rangeSeekbar.setOnRangeSeekbarFinalValueListener(new RangeValueListener(self, 2));
        self.rangeSeekbar.setOnRangeSeekbarChangeListener(new TrimTask(self));
        self.positionSeekbar.setOnSeekbarFinalValueListener(new SeekbarValueListener(self));
    }
}
