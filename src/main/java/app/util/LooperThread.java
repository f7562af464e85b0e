/*
 * Runs a dedicated HandlerThread that starts itself on construction and offers posting, message
 * sending and cancellation on its looper. Every public operation first waits on a one-shot latch
 * released in onLooperPrepared, so callers block until the Handler exists. Messages go through a
 * WeakHandler to the current MessageHandler, which starts as a no-op. When an IdleListener is
 * given, the thread registers itself as an idle handler and forwards each idle event to it.
 */
package app.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.Process;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;

import app.log2.Logger;
import app.socket.IdleListener;

public class LooperThread extends HandlerThread implements MessageQueue.IdleHandler {
    private static final String TAG = LooperThread.class.getSimpleName();
    /**
     * Written on the looper thread and read by callers after the latch; volatile makes that
     * assignment visible across threads.
     */
    private volatile Handler handler = null;
    /**
     * Counted down once the handler is built; awaiting it is what guarantees a non-null handler in
     * the methods below.
     */
    private CountDownLatch initLatch = new CountDownLatch(1);
    private MessageHandler messageHandler = new MessageHandler.NoOpMessageHandler();
    private MessageQueue messageQueue;
    private IdleListener listener;

    public LooperThread(String name) {
        this(name, Process.THREAD_PRIORITY_DEFAULT, null);
    }

    public LooperThread(String name, int priority) {
        this(name, priority, null);
    }

    public LooperThread(String name, IdleListener listener) {
        this(name, Process.THREAD_PRIORITY_DEFAULT, listener);
    }

    /**
     * listener is assigned before start(), so onLooperPrepared sees it; the looper begins
     * preparing as soon as the constructor runs.
     */
    public LooperThread(String name, int priority, IdleListener listener) {
        super(name, priority);
        this.listener = listener;
        start();
    }

    public void removeAllCallbacks() {
        try {
            initLatch.await();
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG + this.getName(), "Handler is not ready", e);
        }
    }

    /**
     * Removes the idle handler, then quits the looper; HandlerThread.quit acts on the same looper,
     * and quitting discards pending messages.
     */
    public void dispose() {
        try {
            initLatch.await();
            if (messageQueue != null)
                messageQueue.removeIdleHandler(this);
            handler.getLooper().quit();
            quit();
            Logger.debug(TAG, "dispose " + Thread.currentThread().getName());
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG +this.getName(), "Handler is not ready", e);
        }
    }

    /**
     * Returns false when called from another thread, and also when the wait is interrupted.
     */
    public boolean isCurrentThread() {
        try {
            initLatch.await();
            return (handler.getLooper().getThread() == Thread.currentThread());
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG +" "+ this.getName(), "Handler latch problem", e);
        }
        return false;
    }

    public void post(Runnable runnable) {
        postDelayed(runnable, 0);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        try {
            initLatch.await();
            handler.postDelayed(runnable, delayMillis);
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG+this.getName(), "Handler is not ready", e);
        }
    }

    /**
     * Returns true only when messages with that what code were pending and have now been removed.
     */
    public boolean removeMessages(int code) {
        try {
            initLatch.await();
            if (handler.hasMessages(code)) {
                handler.removeMessages(code);
                return true;
            }
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG +this.getName(), "Handler is not ready", e);
        }
        return false;
    }

    public void removeCallbacks(Runnable runnable) {
        try {
            initLatch.await();
            handler.removeCallbacks(runnable);
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG+this.getName(), "Handler is not ready", e);
        }
    }

    public void sendMessage(Message message) {
        sendMessageDelayed(message, 0);
    }

    public void sendMessageDelayed(Message message, int delayMillis) {
        try {
            initLatch.await();
            handler.sendMessageDelayed(message, delayMillis);
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG+this.getName(), "Handler is not ready", e);
        }
    }

    /**
     * The swap is posted to the looper, so it takes effect only after messages already queued, and
     * the field is written only on the looper thread where handleMessage reads it.
     */
    public void setMessageHandler(final MessageHandler handler) {
        post(new Runnable() {
            @Override
            public void run() {
                messageHandler = handler;
            }
        });
    }

    @Override
    protected void onLooperPrepared() {
        // The idle handler is registered only when there is a listener, so otherwise messageQueue
        // stays null, which dispose checks.
        if(listener!=null) {
            messageQueue = Looper.myQueue();
            messageQueue.addIdleHandler(this);
        }
        // Built before countDown, so any caller released from the latch sees a ready handler.
        handler = new WeakHandler(getLooper(), this);
        initLatch.countDown();
    }

    @Override
    public boolean queueIdle() {
        // Returning true keeps the idle handler registered for later idle periods; returning false
        // removes it after this call.
        if (listener!=null) {
            listener.queueIdle();
            return true;
        }
        return false;
    }

    /**
     * Holds the thread weakly so a queued message does not keep it reachable; messages that arrive
     * after it has been collected are dropped.
     */
    private static class WeakHandler extends Handler {
        private final WeakReference<LooperThread> owner;

        public WeakHandler(Looper looper, LooperThread owner) {
            super(looper);
            this.owner = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message message) {
            LooperThread looperThread = owner.get();
            if (looperThread != null)
                looperThread.messageHandler.handleMessage(message);
        }
    }
}
