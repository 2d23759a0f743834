/*
 * Decides whether to request a runtime permission and shows an introduction dialog alongside the
 * request. The constructor builds the dialog and preferences. showIfNeeded reads a stored
 * timestamp for the permission, checks whether it is already granted, then calls requestPermission
 * and shows the dialog. When the permission is already held, resultCallback.onGranted is called
 * instead. dismissIntroduction closes the dialog, deferring the dismissal through the main-looper
 * handler once fragment state is saved.
 */
package app.permission.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.telteza.videoeditor.R;

import java.util.Objects;

import ui.listeners.HideRunnable;

public final class PermissionIntroducer {
    public Context context;
    /**
     * Selects the permission: 1 is external-storage write, 2 is record audio, 3 is camera; the
     * constructor always sets 1.
     */
    public int permissionType;
    public Handler handler;
    public PermissionIntroductionDialog dialog;
    public PermissionPreferences preferences;
    /**
     * This class never assigns the callback, so it must be set before showIfNeeded or
     * requestPermission reach onGranted.
     */
    public PermissionResultCallback resultCallback;

    /**
     * Does nothing without a dialog. Once the fragment state is saved, dismissal is posted to the
     * main-looper handler instead of running inline.
     */
    public final void dismissIntroduction() {
        if (dialog == null) return;
        // Fragment.getFragmentManager returns null while the dialog is not attached, in which case
        // dismiss runs inline.
        FragmentManager fragmentManager = dialog.getFragmentManager();
        if (fragmentManager != null && fragmentManager.isStateSaved()) {
            handler.post(new HideRunnable(this, 1));
        } else {
            dialog.dismiss();
        }
    }

    public PermissionIntroducer(Context context) {
        handler = new Handler(Looper.getMainLooper());
        this.context = context;
        // Because the type is fixed to 1 just before the branch, only the write-storage dialog is
        // built here, and introductionDialog below is non-null.
        permissionType = 1;
        preferences = new PermissionPreferences(this.context);
        if (permissionType == 1) {
            dialog = new PermissionIntroductionDialog(
                    this.context.getString(R.string.permission_introduction_write_title),
                    this.context.getString(R.string.permission_introduction_write)
            );
        } else if (permissionType == 2) {
            dialog = new PermissionIntroductionDialog(
                    this.context.getString(R.string.permission_introduction_audio_title),
                    this.context.getString(R.string.permission_introduction_audio)
            );
        } else if (permissionType == 3) {
            dialog =
                    new PermissionIntroductionDialog(
                            this.context.getString(R.string.permission_introduction_camera_title),
                            this.context.getString(R.string.permission_introduction_camera)
                    );
        }
        PermissionIntroductionDialog introductionDialog = dialog;
        introductionDialog.setCancelable(false);
        // getDialog stays null until onCreateDialog has run, so the fragment-level setCancelable
        // above is what normally takes effect.
        Dialog dialog2 = introductionDialog.getDialog();
        if (dialog2 != null) {
            dialog2.setCancelable(false);
        }
    }

    public interface PermissionResultCallback {
        void onGranted();
    }


    public static void showIfNeeded(PermissionIntroducer permissionIntroducer) {
        // A null argument fails here with NullPointerException before any field is read.
        Objects.requireNonNull(permissionIntroducer);
        long currentTime = System.currentTimeMillis();
        // 172800000 ms = 48 hours since the stored time
        if (permissionIntroducer.permissionType == 1) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                permissionIntroducer.resultCallback.onGranted();
                return;
            }
            // The stored time defaults to 0, so with nothing saved the elapsed time is huge and
            // the request goes ahead. With a saved time T, a call at T + 86,400,000 ms (24 h)
            // returns silently, while one at T + 176,400,000 ms (49 h) proceeds.
            long storageTime = (Long)permissionIntroducer.preferences.getValue("storage", 0L);
            // A result of 0 is PackageManager.PERMISSION_GRANTED.
            if (permissionIntroducer.context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                permissionIntroducer.resultCallback.onGranted();
                return;
            }
            if (currentTime - storageTime < 172800000)
                return;
            // The boolean result is ignored; the dialog is shown after the request is issued
            // either way.
            permissionIntroducer.requestPermission("android.permission.WRITE_EXTERNAL_STORAGE", 101);

        } else if (permissionIntroducer.permissionType == 2) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return;
            }
            long audioTime = (Long)permissionIntroducer.preferences.getValue("audio", 0L);
            if (permissionIntroducer.context.checkSelfPermission("android.permission.RECORD_AUDIO") == 0)
                return;
            if (currentTime - audioTime < 172800000)
                return;
            // Unlike storage, audio has no onGranted call on any early return.
            permissionIntroducer.requestPermission("android.permission.RECORD_AUDIO", 808);

        } else if (permissionIntroducer.permissionType == 3) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                throw null;
            }
            long cameraTime = (Long)permissionIntroducer.preferences.getValue("camera", 0L);
            if (permissionIntroducer.context.checkSelfPermission("android.permission.CAMERA") == 0) {
                throw null;
            }
            if (currentTime - cameraTime < 172800000)
                return;
            permissionIntroducer.requestPermission("android.permission.CAMERA", 909);
        } else {
            return;
        }
        // The context must be a FragmentActivity or this cast throws ClassCastException.
        FragmentActivity activity = (FragmentActivity)permissionIntroducer.context;
        permissionIntroducer.dialog.show(activity.getSupportFragmentManager(), "PermissionIntroductionDialog");
    }


    public final boolean requestPermission(String permission, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] requestArray = new String[]{permission};
            // The array holds one permission, so the loop runs once.
            for (int i = 0; i < 1; ++i) {
                String perm = requestArray[i];
                if (context.checkSelfPermission(perm) != 0) {
                    ((FragmentActivity)context).requestPermissions(requestArray, requestCode);
                    // False means a system request was started; its outcome reaches the activity's
                    // onRequestPermissionsResult with this request code, not this method.
                    return false;
                }
            }
        } else {
            // Below API 23, permissions are granted at install, so type 1 reports success at once.
            if (permissionType == 1) {
                resultCallback.onGranted();
            } else if (permissionType == 3) {
                throw null;
            }
        }
        // True means the permission was already held, or the device is below API 23.
        return true;
    }
}
