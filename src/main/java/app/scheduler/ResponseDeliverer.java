/*
 * Holds a delivery target chosen by kind. The one-argument constructor leaves the target null for
 * kind 1 and otherwise builds an asynchronous Handler on the main looper. The two-argument
 * constructor stores the given delegate as it is.
 */
package app.scheduler;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.util.Log;




import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class ResponseDeliverer {
    public final int kind;
    public Object target;

    public ResponseDeliverer(int kind) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        this.kind = kind;

        switch (kind) {
            case 1:
                break;
            default:
                // Creates an asynchronous handler on the main looper.
                Handler handler;
                final Looper looper = Looper.getMainLooper();
                // From API 28 a public factory creates asynchronous handlers; before that, only
                // the hidden Handler(Looper, Callback, boolean) constructor exists, so it is
                // reached by reflection with true as the async flag.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = androidx.core.os.HandlerCompat.createAsync(looper);
                } else {
                    try {
                        final Constructor<Handler> constructor =
                                Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class);
                        handler = constructor.newInstance(looper, null, true);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        // If the constructor cannot be found or called, a plain synchronous
                        // Handler is used instead, so its messages can wait behind sync barriers.
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                        handler = new Handler(looper); // Fallback path for older than 28
                    } catch (InvocationTargetException e) {
                        // An exception thrown inside the constructor is unwrapped and rethrown
                        // unchecked rather than left inside InvocationTargetException.
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        throw new RuntimeException(cause);
                    }
                }

                target = handler;
        }


    }

    public ResponseDeliverer(Object delegate, int kind) {
        this.kind = kind;
        target = delegate;
    }

    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable t) throws T {
        throw (T) t;
    }


}
