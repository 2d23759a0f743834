/*
 * Opens the image editor for one picked image. It records the image as the current one in
 * SelectedImages and picks a folder for the editor's output: a Pictures subfolder, or
 * FileUtils.appDir when that can't be used. It then starts EditImageActivity for a result.
 * Afterwards it looks the source image up in MediaStore by its path, and adds a row for it when
 * none matches and the file exists.
 */
package app.picker2;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.telteza.imagelibrary.editimage.EditImageActivity;
import com.telteza.videoeditor.R;
import com.telteza.videoeditor.SlideShowMaker.activity.SwapImageActivity;

import utils.FileUtils;
import app.edit.EditConfig;
import slideshow.SelectedImages;

import java.io.File;

public final class EditClickListener implements View.OnClickListener
{
    public final int position;
    public final RearrangeAdapter adapter;
    
    public EditClickListener(final RearrangeAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public final void onClick(final View view) {
        final RearrangeAdapter adapter = this.adapter;
        final int position = this.position;
        // The adapter's context must be a SwapImageActivity, which gets the editor's result under
        // request code 9.
        final SwapImageActivity swapImageActivity = (SwapImageActivity)adapter.context;
        final String item = adapter.getItem(position);
        Log.e("calll", "calll");
        // Kept in shared static fields; the path used below is read back from them.
        SelectedImages.currentIndex = position;
        SelectedImages.currentPath = item;
        final String folderName = EditConfig.folderName;
        // The current time in milliseconds makes the name differ between clicks: "temp", then the
        // millis, then ".png".
        final String fileName = "temp" + System.currentTimeMillis() + ".png";
        final File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File tempFile;
        // getExternalStoragePublicDirectory can return null; the app folder is used then, and also
        // when the subfolder cannot be made.
        if (externalStoragePublicDirectory == null) {
            final File appDir = FileUtils.appDir;
            tempFile = appDir;
        }
        else {
            tempFile = new File(externalStoragePublicDirectory, EditConfig.folderName);
            if (!tempFile.exists()) {
                if (tempFile.isFile()) {
                    tempFile.delete();
                }
                if (!tempFile.mkdirs()) {
                    final File appDir = FileUtils.appDir;
                    tempFile = appDir;
                }
            }
        }
        // The fallback folder may not exist yet either, so it is made here.
        tempFile.mkdirs();
        final File outputFile = tempFile.exists() ? new File(tempFile, fileName) : null;
        final String path = SelectedImages.currentPath;
        final String absolutePath = outputFile.getAbsolutePath();
        // An empty current path shows a toast instead of starting the editor, but the MediaStore
        // lookup below runs either way.
        if (TextUtils.isEmpty((CharSequence)path)) {
            Toast.makeText(swapImageActivity, R.string.no_choose, 0).show();
        }
        else {
            final Intent intent = new Intent(swapImageActivity, EditImageActivity.class);
            intent.putExtra("file_path", path);
            intent.putExtra("extra_output", absolutePath);
            swapImageActivity.startActivityForResult(intent, 9);
        }
        final String currentPath = SelectedImages.currentPath;
        final File sourceFile = new File(currentPath);
        final String absolutePath2 = sourceFile.getAbsolutePath();
        // Matches the row whose _data column equals the source's absolute path, and fetches only
        // its _id.
        final Cursor query = swapImageActivity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { "_id" }, "_data=? ", new String[] { absolutePath2 }, (String)null);
        // A found row is only read for its id; the insert happens only when no row matched and the
        // file exists.
        if (query != null && query.moveToFirst()) {
            final int imageId = query.getInt(query.getColumnIndex("_id"));
            query.close();
            final Uri withAppendedPath = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + imageId);
        }
        else if (sourceFile.exists()) {
            final ContentValues contentValues = new ContentValues();
            contentValues.put("_data", absolutePath2);
            // The slideshow's copy lies in the app's own folder, which MediaStore refuses from Android 10 on.
            try {
            swapImageActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            } catch (RuntimeException refused) {
                Log.w("EditClickListener", "no MediaStore row for " + absolutePath2);
            }
        }
        // The found-row branch has closed it already; closing again does nothing.
        if (query != null) {
            query.close();
        }
    }
}
