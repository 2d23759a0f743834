package ads

import com.google.android.gms.ads.VideoController

/**
 * Video callbacks of a native ad; the app reacts to none of its video events.
 */
class AdVideoCallbacks : VideoController.VideoLifecycleCallbacks()
