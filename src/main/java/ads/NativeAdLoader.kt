/*
 * Requests one native ad for a given ad unit and hands it to NativeAdInflater, together with the
 * layout resource and the container frame. Either optional callback may be null and reports a
 * failed or successful load. The two short overloads pass native_small_layout and no callbacks.
 */
package ads

import android.app.Activity
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.telteza.videoeditor.R

/**
 * Loads a native ad into a frame through NativeAdInflater; a failed load leaves the frame as it is.
 */
object NativeAdLoader {
    @JvmStatic
    fun loadNativeAd(
        context: Activity,
        adContainer: FrameLayout,
        layoutResId: Int,
        adUnitId: String,
        onFailed: (() -> Unit)?,
        onLoaded: (() -> Unit)?
    ) {
        // A new AdLoader is built on every call, so each call sends its own request.
        AdLoader.Builder(context, adUnitId)
            .forNativeAd(NativeAdInflater(context, layoutResId, null, adContainer))
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    onFailed?.invoke()
                }

                override fun onAdLoaded() {
                    onLoaded?.invoke()
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    @JvmStatic
    fun loadNativeAd(context: Activity, adContainer: FrameLayout, adUnitId: String) =
        loadNativeAd(context, adContainer, R.layout.native_small_layout, adUnitId, null, null)

    /**
     * Does the same as the three-argument loadNativeAd; both use native_small_layout.
     */
    @JvmStatic
    fun loadSmallNativeAd(context: Activity, adContainer: FrameLayout, adUnitId: String) =
        loadNativeAd(context, adContainer, R.layout.native_small_layout, adUnitId, null, null)
}
