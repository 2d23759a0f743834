package ads

import android.app.Activity
import android.os.RemoteException
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.telteza.videoeditor.R
import app.util.media.z2_2
import i8.u30
import i8.w90

class NativeAdInflater(
    val activity: Activity,
    val layoutRes: Int,
    val scaleType: ImageView.ScaleType?,
    val adFrame: FrameLayout
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // An activity that is destroyed, finishing or being recreated gets no view; the ad goes to
        // a() instead.
        if (activity.isDestroyed || activity.isFinishing || activity.isChangingConfigurations) {
            nativeAd.a()
        } else {
            // Inflated without a parent; the frame attaches it at the end.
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
            // A missing headline leaves empty text, a missing body keeps the layout text, and a
            // missing icon or call to action hides that view.
            nativeAd.d()?.also { (adView.headlineView as TextView).text = it }
                ?:(adView.headlineView as TextView).setText("")
            nativeAd.b()?.also { (adView.bodyView as TextView).text = it }
            (nativeAd as u30).c
                ?.let { icon -> (adView.iconView as ImageView?)?.also { it.setImageDrawable(icon.b) } }
                ?: run {
                    adView.iconView?.visibility = View.GONE
                }
            nativeAd.c()?.also { (adView.callToActionView as TextView).text = it }
                ?:adView.callToActionView?.run { visibility = View.GONE }
            // Asset views are all assigned before the ad is bound to the view.
            adView.setNativeAd(nativeAd)
            nativeAd.mediaContent?.let { mediaContent ->
                val contentImpl = mediaContent as z2_2
                // A RemoteException is only logged, so the view is still added below.
                try {
                    if (contentImpl.a.e() != null) {
                        contentImpl.b.b(contentImpl.a.e())
                    }
                } catch (e: RemoteException) {
                    w90.e("Exception occurred while getting video controller", e)
                }
                contentImpl.b }
                ?.also {
                    val hasVideoContent:Boolean
                    // b is read while holding a's lock; callbacks are attached only when it is
                    // non-null.
                    synchronized(it.a) {
                        hasVideoContent = it.b != null
                    }
                    if (hasVideoContent) {
                        it.a(AdVideoCallbacks())
                    }}
            // Clearing first keeps one ad view in the frame.
            adFrame.removeAllViews()
            adFrame.addView(adView)
        }
    }
}
