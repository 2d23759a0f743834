package app.scheduler;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.util.Log;

import app.util.media.n2_2;
import app.util.media.r_2;

import h7.n1_2;

import i8.fr;
import i8.g00;
import i8.h00;
import i8.h7_2;
import i8.kz;
import i8.m7_2;
import i8.mn1;
import i8.of0;
import i8.on;
import i8.p7_2;
import i8.to;
import i8.tp0;
import i8.uo;
import i8.vq;
import i8.vz0;
import i8.wd1;
import i8.wt;
import i8.wz;
import i8.y6_2;
import i8.z6_2;
import i8.zr0;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * One class serving several interfaces. kind decides what target holds and which branch f and zza
 * take.
 */
public final class ResponseDeliverer implements of0, zr0, on, wd1, y7.j_2 {
    public final int kind;
    public Object target;

    public ResponseDeliverer(Handler handler) {
        kind = 2;
        target = new y6_2(handler);
    }

    /**
     * kind 1 leaves target null. Any other kind gets an asynchronous Handler on the main looper.
     */
    public ResponseDeliverer(int kind) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        this.kind = kind;

        switch (kind) {
            case 1:
                break;
            default:
                // Creates an asynchronous handler on the main looper.
                Handler handler;
                final Looper looper = Looper.getMainLooper();
                // API 28 and up use j0.f_2.a. Older versions reach the three-argument constructor
                // by reflection.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = j0.f_2.a(looper);
                } else {
                    try {
                        final Constructor<Handler> constructor =
                                Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class);
                        handler = constructor.newInstance(looper, null, true);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                        handler = new Handler(looper); // Fallback path for older than 28
                    } catch (InvocationTargetException e) {
                        // Unwraps the constructor's own exception, so callers see it instead of
                        // the reflection wrapper.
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

    public ResponseDeliverer(wt handler) {
        kind = 3;
        target = handler;
    }

    @Override
    public final void a(Object client, Object completion) {
        try {
            k8.c_2 remoteClient = (k8.c_2) client;
            x8.j_2 completionSource = (x8.j_2) completion;
            k8.e_2 service = (k8.e_2) remoteClient.v();

            final s7.c_2 callbackParcel;
            callbackParcel = new s7.c_2(null, null);

            k8.i_2 binder = new k8.i_2(completionSource);

            Parcel obtain = Parcel.obtain();
            obtain.writeInterfaceToken(service.v);
            // Marks the following parcelable as present.
            obtain.writeInt(1);

            callbackParcel.writeToParcel(obtain, 0);
            obtain.writeStrongBinder(binder);

            Parcel obtain2 = Parcel.obtain();

            try {
                service.u.transact(1, obtain, obtain2, 0);
                obtain2.readException();
            } finally {
                obtain.recycle();
                obtain2.recycle();
            }

        } catch (Throwable thrown) {
            // Checked exceptions propagate unchanged without being declared.
            throw sneakyRethrow(thrown);
        }
    }

    @Override
    public final void f(Object value) {
        if (kind != 1) {
            vz0 result = (vz0) value;
            mn1 owner = (mn1) target;
            synchronized (owner) {
                owner.x = result;

                vq flag = fr.J2;
                r_2 settings = r_2.d;
                // w is copied into the result only when flag J2 reads true in the settings.
                if (((Boolean) settings.c.a(flag))) {
                    result.r.a = ((mn1) target).w;
                }
                ((mn1) target).x.b();
            }
        } else {
            target = value;
        }
    }

    @Override
    public final void zza() {
        // kind 3 posts a wz built from the wt fields after 10000 ms. Other kinds clear x under the
        // mn1's lock.
        if (kind != 3) {
            final mn1 owner = (mn1) target;
            synchronized (owner) {
                owner.x = null;
            }
        } else {
            final wt handler = (wt) target;

            wz runnable =
                    new wz(
                            (h00) handler.u,
                            (g00) handler.v,
                            (kz) handler.w);

            n1_2.i.postDelayed(
                    runnable,
                    10000L);
        }
    }

    @Override
    public final void d_4(Object obj) {
        n2_2 event = (n2_2) target;
        ((tp0) obj).h(event);
    }

    @Override
    public final void l(to builder) {
        String value = (String) target;
        // When w is set, j() runs first and w is reset, so later calls skip it.
        if (builder.w) {
            builder.j();
            builder.w = false;
        }
        uo.A((uo) builder.v, value);
    }

    /**
     * The cast to T is unchecked, so any Throwable, checked or not, is thrown as is. The return
     * type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Requires target to be a y6_2; delivery is posted through its u.
     */
    public final void postError(h7_2 request, p7_2 error) {
        request.f("post-error");

        m7_2 response = new m7_2(error);
        y6_2 executor = (y6_2) target;
        z6_2 delivery = new z6_2(request, response, null);
        executor.u.post(delivery);
    }

    public final void postResponse(h7_2 request, m7_2 response, Runnable runnable) {
        Object obj = request.y;
        // C is set under request.y's lock before the delivery is posted.
        synchronized (obj) {
            request.C = true;
        }

        request.f("post-response");
        y6_2 executor = (y6_2) target;
        z6_2 delivery = new z6_2(request, response, runnable);
        executor.u.post(delivery);
    }

}
