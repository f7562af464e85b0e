/*
 * Posts runnables to the Android main looper through one lazily created Handler.
 */
package util2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

public final class MainThread {
    private static final AtomicReference<Handler> handlerRef = new AtomicReference<Handler>();

    private static Handler handler(){
        AtomicReference<Handler> ref = handlerRef;
        Handler handler = ref.get();

        // Two threads racing here may each create a Handler, but every one is bound to the main
        // looper, so posts still reach it.
        if( handler == null){
            handler = new Handler(Looper.getMainLooper());
            ref.set(handler);
        }

        return handler;
    }

    public static void post(Runnable runnable){
        handler().postAtFrontOfQueue(runnable);
    }

    public static void postDelayed2(Runnable runnable, long ms){
        handler().postDelayed(runnable,ms);
    }
}
