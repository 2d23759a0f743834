/*
 * Callbacks for when work is cancelled or finishes.
 */
package app.locale;

public interface WorkListener {
    void onWorkCancelled();
    void onWorkFinished();
}
