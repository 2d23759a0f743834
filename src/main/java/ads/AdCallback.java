package ads;

/**
 * Runs what follows an interstitial: after it is dismissed, or at once when none is shown.
 */
public interface AdCallback {
    void onAdFinished();
}
