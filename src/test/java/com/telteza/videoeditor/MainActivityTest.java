/*
 * Checks the home screen's navigation by clicking each tool and reading the Intent recorded on the
 * activity's shadow. Most tools are found by their visible label, using a recursive search of the
 * decor view; two are found by view id. Each opened screen is then built from that Intent, so a
 * screen that cannot start from it fails the test. A second test fakes API level 32 to check the
 * permissions asked for on launch.
 */
package com.telteza.videoeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telteza.videoeditor.Activities.MyCreationActivity;
import com.telteza.videoeditor.Activities.VESettingActivity;
import com.telteza.videoeditor.Activities.VideoPickerActivity;
import com.telteza.videoeditor.MergeVideo.PickActivity;
import com.telteza.videoeditor.SlideShowMaker.activity.ImagePickerActivity;
import com.telteza.videoeditor.SubModule.SpeedMotion.PickSlomoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** A tap on each of the home screen's tools opens that tool's first screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity home;

    @Test
    public void eachToolOpensItsFirstScreen() {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // All six tools open PickSlomoActivity and are told apart only by "pos", which counts 1 to
        // 6 in this order; for example, start_speed must send 2.
        int[] tools = {R.string.start_trim, R.string.start_speed, R.string.start_video_to_mp3,
                R.string.start_video_to_image, R.string.start_reverse, R.string.start_voice_over};
        for (int i = 0; i < tools.length; i++) {
            Intent intent = tap(byText(home.getString(tools[i])), PickSlomoActivity.class);
            // The default of 0 matches no expected value, so a missing "pos" extra fails.
            assertEquals(i + 1, intent.getIntExtra("pos", 0));
        }
        tap(byText(home.getString(R.string.start_merge)), PickActivity.class);
        tap(byText(home.getString(R.string.start_slideshow)), ImagePickerActivity.class);
        tap(byText(home.getString(R.string.start_settings)), VESettingActivity.class);
        tap(home.findViewById(R.id.layout_video), VideoPickerActivity.class);
        tap(home.findViewById(R.id.layout_creation), MyCreationActivity.class);
    }

    @Test
    public void api32AsksForStorageCameraAndMicrophone() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is replaced through reflection and restored in finally, so later tests see the
        // real level even if the assertion fails.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            home = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                    shadowOf(home).getLastRequestedPermission().requestedPermissions);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    private Intent tap(View view, Class<? extends Activity> screen) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(home);
        Intent intent = shadow.getNextStartedActivity();
        assertNotNull("nothing opened for " + screen.getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building the opened screen with setup() checks that it can run its lifecycle from the
        // Intent it was given.
        Robolectric.buildActivity(screen, intent).setup();
        return intent;
    }

    private View byText(CharSequence text) {
        // Returns null when no view shows the text, so the following performClick fails with a
        // NullPointerException.
        return find(home.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first over the view tree, returning the first TextView, in child order, whose text as
     * a String equals the given text.
     */
    private static View find(View view, CharSequence text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
