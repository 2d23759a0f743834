// Stand-in for Google Mobile Ads' VideoController (the ads SDK is not served here).
package com.google.android.gms.ads;

public final class VideoController {
    private VideoLifecycleCallbacks videoLifecycleCallbacks;

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.videoLifecycleCallbacks = callbacks;
    }

    public abstract static class VideoLifecycleCallbacks {
    }
}
