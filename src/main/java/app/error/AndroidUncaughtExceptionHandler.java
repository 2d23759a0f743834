/*
 * On API levels 26 and 27 only, this coroutine exception handler passes an uncaught coroutine
 * exception to the thread's uncaught-exception pre-handler. It finds the pre-handler getter on
 * Thread by reflection once and caches the result in a volatile field. On other API levels, or
 * when no usable getter or handler is found, it does nothing.
 */
package app.error;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class AndroidUncaughtExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    /*
     * Holds this object until the pre-handler getter has been looked up,
     * afterwards the found Method or null.
     */
    private volatile Object _preHandler = this;

    @Override
    public final void handleException(kotlin.coroutines.CoroutineContext context, Throwable throwable) {
        int sdk = Build.VERSION.SDK_INT;
        // The range covers SDK 26 and 27; for example, SDK 28 fails the upper bound and returns at
        // once.
        boolean isAndroidO = sdk >= 26 && sdk < 28;
        if (!isAndroidO) return; // No pre-handling needed

        Method method = null;
        Object preHandler = _preHandler;
        // Any value other than this means the lookup has already run, so a cached null skips the
        // lookup and later returns without a handler.
        if (preHandler != this) {
            method = (Method) preHandler;
        } else {
            method = (Method) null;
            try {
                Method tmp = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                // The getter is kept only if it is public and static, because it is invoked below
                // with a null receiver.
                if (Modifier.isPublic(tmp.getModifiers()) && Modifier.isStatic(tmp.getModifiers())) {
                    method = tmp;
                }
            } catch (Throwable ignored) {
            }
            // A failed lookup caches null, so the reflection is tried at most once per instance.
            _preHandler = method;
        }

        Object result = null;
        if (method != null) {
            // Errors from invoking the getter are rethrown wrapped in RuntimeException rather than
            // ignored.
            try { result = method.invoke(null); } catch (IllegalAccessException | InvocationTargetException e) { throw new RuntimeException(e); }
        }

        Thread.UncaughtExceptionHandler handler = null;
        // A null result or one of another type leaves handler null.
        if (result instanceof Thread.UncaughtExceptionHandler) {
            handler = (Thread.UncaughtExceptionHandler) result;
        }
        if (handler == null) return;


        handler.uncaughtException(Thread.currentThread(), throwable);
    }

    public AndroidUncaughtExceptionHandler() {
        // Registering under CoroutineExceptionHandler.Key lets a coroutine context find this
        // element as its exception handler.
        super(CoroutineExceptionHandler.Key);
    }
}
