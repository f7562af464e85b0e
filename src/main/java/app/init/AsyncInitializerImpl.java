package app.init;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import face.FaceInitializer;

import transmit.log.Logger;

/**
 * Asynchronously initializes all required resources.
 */
public class AsyncInitializerImpl implements AsyncInitializer {
  private static final String TAG = Logger.tagFor(AsyncInitializerImpl.class);
  // whether initialization has been invoked but not completed
  private boolean started = false;
  // a list of callbacks
  private List<AsyncInitializer.Callback> pendingCallbacks = new ArrayList<>();
  // whether initialization has completed without failures
  private boolean initialized = false;
  // whilst we're notifying our listeners
  private boolean notifying;

  private List<ChallengeCallbacks> initializers;

  private Map<Class<?>, Boolean> results = new HashMap<>(1);

  @Inject
  public AsyncInitializerImpl(@Named("FACE_SERVER") FaceInitializer faceInitializer) {
    initializers = new ArrayList<>(3);
    initializers.add(faceInitializer);
  }

  /**
   * Kick off initialization if necessary
   */
  @Override
  public boolean ensureInitialized(boolean invokeNow) {
    // At most one task runs at a time. A call made while one is in flight, or after a success,
    // only reports state. started is reset after every run, so a later call can retry after a
    // failure.
    if (!initialized && invokeNow && !started) {
      startInitialization();
    }
    return initialized;
  }

  /**
   * Kick off initialization on a background thread
   */
  private void startInitialization() {
    // Set before the task is launched, so a second call made before the task finishes does not
    // start another one.
    started = true;
    new InitializationTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }

  /**
   * Waits up to eight seconds for every registered initializer to report through listener, then
   * settles the outcome in onPostExecute on the main thread.
   */
  private class InitializationTask extends AsyncTask<Void, Void, Boolean> {

    private CountDownLatch latch;

    // Update our internal map when an initializer reports back
    ChallengeCallbacks.ChallengeCallback listener = new ChallengeCallbacks.ChallengeCallback() {
      // Each report counts the latch down once. results is updated only when the type is already a
      // key in it.
      @Override
      public synchronized void onSuccess(Class<? extends ChallengeCallbacks> type) {
        Logger.info(getTag(), "initialization success: " + type.getSimpleName());
        if (results.containsKey(type)) {
          results.put(type, true);
        }
        latch.countDown();
      }

      @Override
      public synchronized void onFailure(Class<? extends ChallengeCallbacks> type) {
        Logger.error(getTag(), String.format(Locale.US, "initialization failure: %s", type.getSimpleName()));
        if (results.containsKey(type)) {
          results.put(type, false);
        }
        latch.countDown();
      }
    };

    @Override
    protected Boolean doInBackground(Void... params) {
      try {
        // The returned flag only drives logging; onPostExecute derives initialized from results,
        // not from this value.
        if (latch.await(8, TimeUnit.SECONDS)) {
          Logger.info(getTag(), "All initialization targets completed");
          return true;
        } else {
          Logger.error(getTag(), String.format(Locale.US,
              "initialization timed out (%d elements are pending)", (initializers.size() - latch.getCount())));
        }
      } catch (InterruptedException e) {
        Logger.error(getTag(), "Initialization was interrupted!");
      }

      return false;
    }

    @Override
    protected void onPostExecute(Boolean success) {
      super.onPostExecute(success);
      started = false;
      // Success means no entry recorded false; each initializer starts as false, so one that does
      // not report before the timeout counts as a failure.
      initialized = !results.containsValue(false);

      // Every pending callback is told the outcome once, then the list is emptied.
      notifying = true;
      // notify the pending callbacks
      for (Callback r : pendingCallbacks) {
        if (initialized) {
          r.onComplete();
        } else {
          // Failure is reported as progress 0, as the Callback contract states.
          r.onProgress(0);
        }
      }

      pendingCallbacks.clear();
      notifying = false;
    }

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      // countdown from the number of initializers...
      latch = new CountDownLatch(initializers.size());

      // let's kick off our initializers!
      for (ChallengeCallbacks initializer : initializers) {
        Logger.info(getTag(), "invoking initialization for: " + initializer.getClass().getSimpleName());
        // The latch is created above before any register call, so a report that arrives
        // immediately still finds it set.
        results.put(initializer.getClass(), false);
        initializer.register(listener);
      }
    }
  }

  /**
   * Get the tag for logging
   */
  static String getTag() {
    return TAG;
  }
}
