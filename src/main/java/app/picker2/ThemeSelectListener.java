/*
 * Applies a tapped frame. It shows the frame resource over the activity's preview, records it in
 * VideoThemeActivity.themeSettings and FrameConfig, and moves the adapter's selected index. For a
 * real frame it also decodes the resource, scales it to the screen and saves it as a PNG in
 * FileUtils.frameFile in place of the old file. A value of -1 means no frame and only clears the
 * preview.
 */
package app.picker2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.telteza.videoeditor.SlideShowMaker.MyApplication;
import com.telteza.videoeditor.SlideShowMaker.activity.VideoThemeActivity;

import app.bitmap.StreamUtils;
import app.common.BitmapUtils;
import utils.FileUtils;
import app.common.FrameConfig;

import java.io.File;
import java.io.FileOutputStream;

public final class ThemeSelectListener implements View.OnClickListener
{
    public final int themeIndex;
    public final int colorIndex;
    public final FrameAdapter adapter;
    
    public ThemeSelectListener(final FrameAdapter adapter, final int themeIndex, final int colorIndex) {
        this.adapter = adapter;
        this.themeIndex = themeIndex;
        this.colorIndex = colorIndex;
    }
    
    @Override
    public final void onClick(final View view) {
        final int themeIndex = this.themeIndex;
        // Tapping the frame already in use does nothing; the compare is against the resource id,
        // not the position.
        if (themeIndex == VideoThemeActivity.themeSettings.frameResId) {
            return;
        }
        this.adapter.clickedIndex = this.colorIndex;
        final VideoThemeActivity activity = this.adapter.activity;
        final int themeIndex2 = this.themeIndex;
        if (themeIndex2 == -1) {
            activity.frameView.setImageDrawable(null);
        }
        else {
            activity.frameView.setImageResource(themeIndex2);
        }
        VideoThemeActivity.themeSettings.frameResId = themeIndex2;
        if (this.themeIndex != -1) {
            final FrameAdapter adapter = this.adapter;
            // e is called with the old index and then with the new one, before the selection
            // moves.
            adapter.e(adapter.selectedIndex);
            this.adapter.e(this.colorIndex);
            final FrameAdapter adapter2 = this.adapter;
            FrameConfig.selectedFrame = adapter2.selectedIndex = this.colorIndex;
            final File frameFile = FileUtils.frameFile;
            // The old file is deleted first, so a failure before the stream opens leaves no frame
            // file.
            FileUtils.delete(frameFile);
            FileOutputStream stream = null;
            try {
                // The bitmap is scaled with MyApplication.screenHeight and screenWidth, passed in
                // that order.
                final Bitmap bitmap = BitmapUtils.scale(BitmapFactory.decodeResource(this.adapter.activity.getResources(), this.themeIndex), MyApplication.screenHeight, MyApplication.screenWidth);
                stream = new FileOutputStream(frameFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.flush();
                stream.close();
                bitmap.recycle();
                System.gc();
            }
            catch (Exception ex) {}
            finally {
                // Closes the stream when compress or flush threw; after a close above it does nothing.
                StreamUtils.closeQuietly(stream);
            }
        }
        else {
            // Clearing the frame moves the selection too but writes no file, so the last saved
            // frame file stays on disk.
            final FrameAdapter adapter3 = this.adapter;
            adapter3.e(adapter3.selectedIndex);
            this.adapter.e(this.colorIndex);
            final FrameAdapter adapter4 = this.adapter;
            FrameConfig.selectedFrame = adapter4.selectedIndex = this.colorIndex;
        }
    }
}
