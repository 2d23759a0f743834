/*
 * Home screen of the video editor. It loads a native ad, records the screen size for the rest of
 * the app, asks for media, camera and audio permissions, and opens each tool from a tap handler.
 * Most tool handlers call shouldShowAd first, which cycles a shared counter so that an
 * interstitial is tried on one tap in three; in that case the target screen opens from the ad's
 * onAdFinished callback instead of directly. The slideshow path starts an image picker with
 * request code 1001, and onActivityResult stores the chosen paths in SelectedImages before opening
 * SwapImageActivity. Permission requests use code 1, which onRequestPermissionsResult matches.
 */
package com.telteza.videoeditor

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.telteza.videoeditor.Activities.VESettingActivity
import com.telteza.videoeditor.MergeVideo.PickActivity
import com.telteza.videoeditor.SlideShowMaker.MyApplication
import com.telteza.videoeditor.SlideShowMaker.activity.ImagePickerActivity
import com.telteza.videoeditor.SlideShowMaker.activity.SwapImageActivity
import com.telteza.videoeditor.SubModule.SpeedMotion.PickSlomoActivity

import androidx.appcompat.app.AppCompatActivity

import slideshow.SelectedImages

import listeners.CreationClickListener
import listeners.DismissListener
import listeners.ExitConfirmListener
import listeners.RationaleOkListener
import listeners.VideoClickListener

import ads.AdCallback
import ads.InterstitialAdManager
import ads.NativeAdLoader

class MainActivity : AppCompatActivity() {
    lateinit var videoLayout: ConstraintLayout
    lateinit var creationLayout: CardView
    companion object {
        /**
         * Kept in the companion, so the count is shared by every MainActivity instance and
         * survives the activity being recreated, but it starts again at 0 in a new process.
         */
        var adCounter = 0
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1001 is the code GotoSlideSHow gives the image picker. Other codes, including the 0 used
        // for SwapImageActivity, are ignored here.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            SelectedImages.images.clear()
            // On RESULT_OK the picker's paths are read from KEY_DATA_RESULT; the !! calls throw if
            // the intent, its extras or that list is missing.
            val bundle: Bundle? = data!!.extras
            SelectedImages.images = bundle!!.getStringArrayList("KEY_DATA_RESULT")!!
            if (!SelectedImages.images.isEmpty()) {
                // Builds one log line per path; two images give "Image Path1:<first>" and "Image
                // Path2:<second>", each followed by a newline.
                val messageFormat = StringBuilder()
                var i: Int = 0
                while (i < SelectedImages.images.size) {
                    messageFormat.append("Image Path").append(i + 1)
                        .append(":").append(SelectedImages.images[i]).toString()
                    messageFormat.append("\n")
                    i++
                }
                Log.e("Image", messageFormat.toString())
                // Opened only when at least one path came back; the chosen images travel through
                // SelectedImages, not through the intent.
                startActivityForResult(android.content.Intent(this, SwapImageActivity::class.java), 0)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val adContainer = findViewById<FrameLayout>(R.id.ads_lay)
        // With both callbacks null, nothing extra happens when the native ad loads or fails.
        NativeAdLoader.loadNativeAd(
            context = this,
            adContainer = adContainer,
            layoutResId = R.layout.native_small_layout,
            adUnitId = getString(R.string.NATIVE_AD_UNIT_ID),
            onFailed = null,
            onLoaded = null
        )
        val textView = findViewById<CardView>(R.id.videotoimage)
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Pixel width and height are stored on MyApplication for other screens to read; this runs
        // on every onCreate, so a recreated activity refreshes them.
        MyApplication.screenWidth = displayMetrics.widthPixels
        MyApplication.screenHeight = displayMetrics.heightPixels
        videoLayout = findViewById(R.id.layout_video)
        creationLayout = findViewById(R.id.layout_creation)
        // All six states are read on every version, but only the subset chosen below decides
        // permissionGranted.
        val readExternalStoragePermission = ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.READ_EXTERNAL_STORAGE)
        val cameraPermission = ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.CAMERA)
        val readMediaVideoPermission = ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.READ_MEDIA_VIDEO)
        val readMediaAudioPermission = ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.READ_MEDIA_AUDIO)
        val readMediaImagesPermission = ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.READ_MEDIA_IMAGES)
        val recordAudioPermission = ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.RECORD_AUDIO)
        // TIRAMISU is API 33. From there the READ_MEDIA_* trio plus audio is checked; below it,
        // storage, camera and audio are checked.
        val permissionGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            readMediaVideoPermission == PackageManager.PERMISSION_GRANTED &&
                    readMediaAudioPermission == PackageManager.PERMISSION_GRANTED &&
                    readMediaImagesPermission == PackageManager.PERMISSION_GRANTED &&
                    recordAudioPermission == PackageManager.PERMISSION_GRANTED
        } else {
            (readExternalStoragePermission == PackageManager.PERMISSION_GRANTED) &&
                    (cameraPermission == PackageManager.PERMISSION_GRANTED) &&
                    (recordAudioPermission == PackageManager.PERMISSION_GRANTED)
        }


        // If any permission in the chosen set is missing, the whole set is requested again. Both
        // requests use code 1, which onRequestPermissionsResult checks.
        if (!permissionGranted) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermissions(arrayOf(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.RECORD_AUDIO), 1)
            } else {
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), 1)
            }
        }


        creationLayout.setOnClickListener(CreationClickListener(this, 0))
        videoLayout.setOnClickListener(VideoClickListener(this, 0))

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1) {
            if (grantResults.size > 0) {
                // Results are read by position. The names here follow the pre-API-33 request order
                // of storage, camera and audio, and all of the first three must be granted for the
                // toast to appear.
                val readExternalStoragePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED
                val cameraPermission = grantResults[1] == PackageManager.PERMISSION_GRANTED
                val recordAudioPermission = grantResults[2] == PackageManager.PERMISSION_GRANTED
                if (readExternalStoragePermission && cameraPermission && recordAudioPermission) {
                    Toast.makeText(applicationContext, "Permission Granted, Now you can access Video Editor.", Toast.LENGTH_SHORT).show()
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The rationale check is made for the first requested permission only. The
                    // dialog cannot be dismissed with back; OK goes to RationaleOkListener and
                    // Cancel only closes it.
                    if (shouldShowRequestPermissionRationale(permissions[0])) {
                        AlertDialog.Builder(this)
                            .setMessage("You need to allow access to both the permissions")
                            .setCancelable(false)
                            .setPositiveButton("OK", RationaleOkListener(this))
                            .setNegativeButton("Cancel", null)
                            .create().show()
                        return
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
                    requestPermissions(arrayOf(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), 1)
                }
            }
        }

    }


    /**
     * Opens PickSlomoActivity with pos 4, either at once or, when shouldShowAd returns true, from
     * the interstitial's onAdFinished. If InterstitialAdManager.getInstance returns null, the safe
     * call skips showAd and nothing opens on that tap.
     */
    fun GOtoVideoToImage(view: View) {

        if (!shouldShowAd()) {
            startActivity(
                Intent(this, PickSlomoActivity::class.java)
                    .putExtra("pos", 4)

            )
        }
        else {
            val intent = InterstitialAdManager.getInstance()
            intent?.showAd(this,object :AdCallback{
                override fun onAdFinished() {
                    startActivity(
                        Intent(this@MainActivity, PickSlomoActivity::class.java)
                            .putExtra("pos", 4)

                    )
                }

            })
        }

    }

    fun GotoAudioCUt(view: View) {

    }

    fun GotoAudioCompress(view: View) {


    }

    fun GotoAudioJoin(view: View) {

    }

    /**
     * Same ad-gated pattern as GOtoVideoToImage, with pos 5.
     */
    fun GotoConvert(view: View) {

        if (!shouldShowAd()) {
            startActivity(
                Intent(this, PickSlomoActivity::class.java)
                    .putExtra("pos", 5)

            )
        }
        else {
            val intent = InterstitialAdManager.getInstance()
            intent?.showAd(this,object :AdCallback{
                override fun onAdFinished() {
                    startActivity(
                        Intent(this@MainActivity, PickSlomoActivity::class.java)
                            .putExtra("pos", 5)

                    )
                }

            })
        }

    }

    /**
     * Opens the image picker with a limit of 4 to 30 images and request code 1001, whose result
     * onActivityResult handles. The ad branch does the same from onAdFinished.
     */
    fun GotoSlideSHow(view: View) {
        if (!shouldShowAd()) {

            val selectedImages = SelectedImages

            val intent = Intent(this, ImagePickerActivity::class.java)
            intent.putExtra("KEY_LIMIT_MAX_IMAGE", 30)
            intent.putExtra("KEY_LIMIT_MIN_IMAGE", 4)
            startActivityForResult(intent, 1001)
        }
        else {
            val intent = InterstitialAdManager.getInstance()
            intent?.showAd(this,object :AdCallback{
                override fun onAdFinished() {
                    val selectedImages = SelectedImages

                    val intent = Intent(this@MainActivity, ImagePickerActivity::class.java)
                    intent.putExtra("KEY_LIMIT_MAX_IMAGE", 30)
                    intent.putExtra("KEY_LIMIT_MIN_IMAGE", 4)
                    startActivityForResult(intent, 1001)
                }

            })
        }
    }

    /**
     * Same ad-gated pattern, with pos 3.
     */
    fun GotoVideoToMp3(view: View) {
        if (!shouldShowAd()) {
            startActivity(
                Intent(this, PickSlomoActivity::class.java)
                    .putExtra("pos", 3)
            )
        }
        else {
            val intent = InterstitialAdManager.getInstance()
            intent?.showAd(this,object :AdCallback{
                override fun onAdFinished() {
                    startActivity(
                        Intent(this@MainActivity, PickSlomoActivity::class.java)
                            .putExtra("pos", 3)
                    )
                }

            })
        }

    }

    /**
     * Same ad-gated pattern, with pos 6.
     */
    fun GotoVoiceOver(view: View) {


        if (!shouldShowAd()) {
            startActivity(
                Intent(this, PickSlomoActivity::class.java)
                    .putExtra("pos", 6)

            )
        }
        else {
            val intent = InterstitialAdManager.getInstance()
            intent?.showAd(this,object :AdCallback{
                override fun onAdFinished() {
                    startActivity(
                        Intent(this@MainActivity, PickSlomoActivity::class.java)
                            .putExtra("pos", 6)

                    )
                }

            })
        }
    }

    /**
     * Same ad-gated pattern, with pos 1.
     */
    fun Gotocutter(view: View) {
        if (!shouldShowAd()) {
            startActivity(
                Intent(this, PickSlomoActivity::class.java)
                    .putExtra("pos", 1)

            )
        }
        else {
            val intent = InterstitialAdManager.getInstance()
            intent?.showAd(this,object :AdCallback{
                override fun onAdFinished() {
                    startActivity(
                        Intent(this@MainActivity, PickSlomoActivity::class.java)
                            .putExtra("pos", 1)

                    )
                }

            })
        }
    }

    /**
     * Starting from 0, call 1 sees 0, returns true and sets 1; call 2 sees 1, returns false and
     * sets 2; call 3 sees 2, returns false and resets to 0; call 4 returns true again. The counter
     * advances on every call, whether or not an ad is then shown.
     */
    fun shouldShowAd(): Boolean {
        return when (adCounter) {
            1, 2 -> {
                if (adCounter == 2) {
                    adCounter = 0 // Start a new cycle
                    false
                } else {
                    adCounter++
                    false
                }
            }
            else -> {
                adCounter++ // Increment counter
                true
            }
        }
    }


    /**
     * Ad-gated like the others, but it opens PickActivity, with pos 6.
     */
    fun gotoJoiner(view: View) {
        if (!shouldShowAd()) {
            startActivity(
                Intent(this, PickActivity::class.java)
                    .putExtra("pos", 6)

            )
        }
        else {
            val intent = InterstitialAdManager.getInstance()
            intent?.showAd(this,object :AdCallback{
                override fun onAdFinished() {
                    startActivity(
                        Intent(this@MainActivity, PickActivity::class.java)
                            .putExtra("pos", 6)

                    )
                }

            })
        }
    }

    /**
     * Same ad-gated pattern, with pos 2.
     */
    fun gotoMixer(view: View) {

        if (!shouldShowAd()) {
            startActivity(
                Intent(this, PickSlomoActivity::class.java)
                    .putExtra("pos", 2)

            )
        }
        else {
            val intent = InterstitialAdManager.getInstance()
            intent?.showAd(this,object :AdCallback{
                override fun onAdFinished() {
                    startActivity(
                        Intent(this@MainActivity, PickSlomoActivity::class.java)
                            .putExtra("pos", 2)

                    )
                }

            })
        }
    }


    /**
     * Settings opens directly without calling shouldShowAd, so it neither shows an ad nor advances
     * the counter.
     */
    fun gotoSetting(view: View) {
            startActivity(
                Intent(this, VESettingActivity::class.java)

            )

    }

    /**
     * super is never called, so the default back action is replaced by this dialog. Yes goes to
     * ExitConfirmListener and No goes to the shared DismissListener, and the dialog can also be
     * closed with back.
     */
    override fun onBackPressed() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Exit App")
        builder.setMessage("Are you sure Do you want to exit?")
        builder.setCancelable(true)
        builder.setPositiveButton("Yes", ExitConfirmListener(this))
        builder.setNegativeButton("No", DismissListener.INSTANCE)
        builder.create().show()
    }
}
