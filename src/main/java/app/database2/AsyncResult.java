/*
 * Runs a supplier on the shared background database thread and hands its value to up to two
 * listeners: one called on that same thread, one posted to the main thread. Setters return this so
 * callers can chain them before execute. An optional beforeRun step runs first on the background
 * thread. An exception thrown on the background thread is logged and swallowed, so neither
 * listener learns of a failure.
 */
package app.database2;

import android.os.Handler;
import android.os.Looper;

import log.InfraLogger;

public class AsyncResult<DATA> {

    /**
     * Bound to the main looper at construction, so resultCallback always runs on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private AsyncTask2<DATA> dataSupplier;
    protected ResultCallback<DATA> resultListener;
    protected ResultCallback<DATA> resultCallback;
    protected Runnable beforeRun;

    public AsyncResult(AsyncTask2<DATA> dataSupplier) {
        this.dataSupplier = dataSupplier;
    }

    public void execute() {
        TaskRunner2.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (beforeRun != null) {
                        beforeRun.run();
                    }
                    // fetchData is public and overridable, so a subclass can replace the supplier
                    // call.
                    DATA data = fetchData();
                    if (resultListener != null) {
                        resultListener.onResult(data);
                    }
                    if (resultCallback != null) {
                        // The posted runnable captures data and runs only after resultListener has
                        // returned on the background thread.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                resultCallback.onResult(data);
                            }
                        });
                    }
                } catch (Exception e) {
                    InfraLogger.errorWithThrowable("DataBaseCommand", "Error while running DataBaseCommand.", e);
                }
            }
        });
    }

    public DATA fetchData() {
        return dataSupplier.get();
    }

    public AsyncResult<DATA> setResultListener(ResultCallback<DATA> resultListener) {
        this.resultListener = resultListener;
        return this;
    }

    public AsyncResult<DATA> setResultCallback(ResultCallback<DATA> resultCallback) {
        this.resultCallback = resultCallback;
        return this;
    }

    public AsyncResult<DATA> setBeforeRun(Runnable beforeRun) {
        this.beforeRun = beforeRun;
        return this;
    }

    public interface ResultCallback<T> {
        void onResult(T result);
    }

    public interface AsyncTask2<T> {
        T get();
    }
}
