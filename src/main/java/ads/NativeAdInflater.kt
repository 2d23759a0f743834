/*
 * Shows one loaded native ad inside the given frame. When the loader delivers an ad,
 * onNativeAdLoaded inflates layoutRes and binds its five asset views by id. It then copies each
 * asset into its view, or hides or clears the view when the asset is missing, registers the ad
 * with the view, and replaces the frame's content.
 */
package ads

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.telteza.videoeditor.R

class NativeAdInflater(
    val activity: Activity,
    val layoutRes: Int,
    val scaleType: ImageView.ScaleType?,
    val adFrame: FrameLayout
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // An activity that is destroyed, finishing or being recreated gets no view; the ad goes to
        // destroy() instead.
        if (activity.isDestroyed || activity.isFinishing || activity.isChangingConfigurations) {
            nativeAd.destroy()
        } else {
            // With no parent, the layout's root must be a NativeAdView or the cast throws; it is
            // attached to the frame only after binding.
            val adView = activity.layoutInflater.inflate(layoutRes, null, false) as NativeAdView
            adView.mediaView = adView.findViewById(R.id.ad_media)
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            adView.iconView = adView.findViewById(R.id.ad_app_icon)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            nativeAd.mediaContent?.also { content ->
                adView.mediaView?.also { mediaView ->
                    mediaView.setMediaContent(content)
                    scaleType?.also { mediaView.setImageScaleType(it) }
                }
            }
            // also returns the non-null headline, so the elvis branch runs only for a null
            // headline and clears the text.
            nativeAd.headline?.also { (adView.headlineView as TextView).text = it }
                ?:(adView.headlineView as TextView).setText("")
            // A null body leaves whatever text the layout already holds.
            nativeAd.body?.also { (adView.bodyView as TextView).text = it }
            // A missing icon hides the icon view; an icon with no icon view changes nothing.
            nativeAd.icon
                ?.let { icon -> (adView.iconView as ImageView?)?.also { it.setImageDrawable(icon.drawable) } }
                ?: run {
                    adView.iconView?.visibility = View.GONE
                }
            nativeAd.callToAction?.also { (adView.callToActionView as TextView).text = it }
                ?:adView.callToActionView?.run { visibility = View.GONE }
            // Registered after the asset views are assigned so the ad is tied to them.
            adView.setNativeAd(nativeAd)
            nativeAd.mediaContent?.let { mediaContent ->
                    // Callbacks are attached only when the ad has video content.
                    if (mediaContent.hasVideoContent()) {
                        mediaContent.videoController.setVideoLifecycleCallbacks(AdVideoCallbacks())
                    }}
            // Any earlier ad view is dropped, so the frame holds one ad at a time.
            adFrame.removeAllViews()
            adFrame.addView(adView)
        }
    }
}
