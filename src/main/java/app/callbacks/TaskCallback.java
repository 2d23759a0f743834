package app.callbacks;

import task.TaskResult;

/**
 * Lifecycle hooks for a task: start, success with its result, or failure with the error.
 */
public interface TaskCallback {
    void onStart();
    void onSuccess(TaskResult result);
    void onFailure(Throwable error);
}
