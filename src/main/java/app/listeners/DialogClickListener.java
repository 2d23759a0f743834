/*
 * Routes a click to one of four host screens, chosen by kind, and acts on that screen's public
 * fields and methods. On the merge and slow-motion screens it toggles playback based on the host's
 * play flag. On the frame screen it builds and shows a confirm dialog whose two buttons are wired
 * to other listeners. On the theme screen it pauses audio, releases the playback controller and
 * opens the maker screen for a result. The listener holds no state beyond the host and kind it was
 * built with.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.telteza.videoeditor.MergeVideo.MergeTestActivity;
import com.telteza.videoeditor.R;
import com.telteza.videoeditor.SlideShowMaker.activity.SelectFrameActivity;
import com.telteza.videoeditor.SlideShowMaker.activity.VideoMakerActivity;
import com.telteza.videoeditor.SlideShowMaker.activity.VideoThemeActivity;
import com.telteza.videoeditor.SubModule.SpeedMotion.SlowMotionActivity;

import androidx.appcompat.app.AppCompatActivity;
import ui.listeners.LoadFramesClickListener;
import ui.listeners.StartThemeClickListener;

public final class DialogClickListener implements View.OnClickListener {

    /**
     * Cast in onClick to the activity type that kind selects, so pairing a kind with a different
     * activity throws ClassCastException on the first click.
     */
    public final AppCompatActivity host;
    // 0 = MergeTestActivity, 1 = SelectFrameActivity, 2 = VideoThemeActivity, otherwise SlowMotionActivity.
    public final int kind;

    public DialogClickListener(AppCompatActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                MergeTestActivity activity = (MergeTestActivity) host;
                int defaultPosition = MergeTestActivity.DEFAULT_POSITION;
                // playing1 picks the action: false starts the first video, true pauses it.
                if (!activity.playing1) {
                    activity.startFirstVideo();
                    return;
                } else {
                    activity.pauseFirstVideo();
                    return;
                }
            }
            case 1: {
                SelectFrameActivity activity = (SelectFrameActivity) host;
                int defaultPosition = SelectFrameActivity.DEFAULT_FRAME;
                Dialog dialog = new Dialog(activity);
                // Feature 1 is Window.FEATURE_NO_TITLE, which must be requested before
                // setContentView; colour 0 makes the window background fully transparent, so only
                // the inflated layout shows.
                dialog.requestWindowFeature(1);
                dialog.getWindow().getDecorView().setBackgroundColor(0);
                dialog.setContentView(R.layout.dialog_delete);
                TextView dialogMainText = (TextView) dialog.findViewById(R.id.maintext);
                // The buttons and container are stored on the activity, so each click overwrites
                // the references left by an earlier dialog.
                activity.yesButton = (ImageView) dialog.findViewById(R.id.imgBtnYes);
                activity.noButton = (ImageView) dialog.findViewById(R.id.imgBtnNo);
                activity.dialogLayout = (LinearLayout) dialog.findViewById(R.id.maindailog);
                // Sizes are scaled from a 1080x1920 reference layout.
                RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams((activity.getResources().getDisplayMetrics().widthPixels * 270) / 1080, (activity.getResources().getDisplayMetrics().heightPixels * 106) / 1920);
                // Rule 13 is RelativeLayout.CENTER_IN_PARENT. Integer division truncates: on a
                // 720x1280 screen the button is 720*270/1080 = 180 by 1280*106/1920 = 70 pixels.
                // Both buttons share this one params object, so they get the same size.
                buttonLayoutParams.addRule(13);
                ImageView imageView = activity.yesButton;
                imageView.setLayoutParams(buttonLayoutParams);
                activity.noButton.setLayoutParams(buttonLayoutParams);
                // The container is scaled the same way: on 720x1280 it becomes 560 by 276 pixels
                // (276.67 truncated), centred by rule 13.
                RelativeLayout.LayoutParams dialogLayoutParams = new RelativeLayout.LayoutParams((activity.getResources().getDisplayMetrics().widthPixels * 840) / 1080, (activity.getResources().getDisplayMetrics().heightPixels * 415) / 1920);
                dialogLayoutParams.addRule(13);
                activity.dialogLayout.setLayoutParams(dialogLayoutParams);
                dialogMainText.setText(activity.getResources().getString(R.string.slideshow_add_frames));
                ImageView imageView2 = activity.yesButton;
                // Both button listeners receive this dialog instance: yes goes to
                // LoadFramesClickListener and no goes to StartThemeClickListener.
                imageView2.setOnClickListener(new LoadFramesClickListener(activity, dialog));
                activity.noButton.setOnClickListener(new StartThemeClickListener(activity, dialog));
                dialog.show();
                return;
            }
            case 2: {
                VideoThemeActivity activity = (VideoThemeActivity) host;
                MediaPlayer mediaPlayer = activity.mediaPlayer;
                // The player may be null, and pause is called only on a player that exists and
                // reports playing; calling isPlaying directly would fail on a null reference.
                if (mediaPlayer != null) {
                    mediaPlayer.getDuration();
                    if (activity.mediaPlayer.isPlaying()) {
                        activity.mediaPlayer.pause();
                    }
                }
                activity.playbackController.release();
                // Request code 0 sends the maker screen's result back to this activity's
                // onActivityResult under that code.
                activity.startActivityForResult(new Intent(activity, VideoMakerActivity.class), 0);
                return;
            }
            default: {
                SlowMotionActivity activity = (SlowMotionActivity) host;
                int defaultPosition = SlowMotionActivity.ZERO_OFFSET;
                // If playbackStarted is false, preparePlayback handles starting. Otherwise the
                // steps below pause the video, drop any posted progress updates, show the play
                // icon and clear the flag.
                if (!activity.playbackStarted) {
                    activity.preparePlayback();
                    return;
                }
                VideoView videoView = activity.videoView;
                videoView.pause();
                activity.handler.removeCallbacks(activity.progressUpdater);
                View view2 = activity.playButton;
                view2.setBackgroundResource(R.drawable.ic_play_962);
                activity.playbackStarted = false;
                return;
            }
        }
    }
}
