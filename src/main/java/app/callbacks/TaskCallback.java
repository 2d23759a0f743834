/*
 * Callback interface that reports when a task starts and when it fails.
 */
package app.callbacks;


public interface TaskCallback {
    void onStart();
    void onFailure(Throwable error);
}
