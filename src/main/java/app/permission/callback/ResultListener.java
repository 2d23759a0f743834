/*
 * Callback interface that delivers a single integer result through onResult.
 */
package app.permission.callback;

public interface ResultListener {
    void onResult(int result);
}
