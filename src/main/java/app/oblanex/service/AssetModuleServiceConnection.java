package app.oblanex.service;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.play.core.tasks.i;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Binds to the asset module service and runs tasks against it. All work runs on one handler thread
 * per service name; tasks posted before the service is connected are queued and run once it is.
 */
public final class AssetModuleServiceConnection {

  /** One handler thread per service name, shared by all connections to that service. */
  private static final Map<String, Handler> HANDLERS = new HashMap<>();

  final Context context;
  final Logger logger;
  private final String name;
  private final Intent intent;
  final BinderConverter<?> binderConverter;

  /** Tasks waiting for the service to connect. */
  final List<Runnable> pendingTasks = new ArrayList<>();

  /** True from bindService until the connection reports back. */
  private boolean bindingStarted;

  ServiceConnection connection;
  IInterface service;

  private final IBinder.DeathRecipient deathRecipient = this::reportBinderDeath;

  public AssetModuleServiceConnection(Context context, String name, Intent intent, BinderConverter<?> binderConverter) {
    this.context = context;
    this.logger = new Logger(name);
    this.name = name;
    this.intent = intent;
    this.binderConverter = binderConverter;
  }

  /** Runs the task against the service, binding to it first if needed. */
  public void start(TaskRunnable task) {
    post(new ForwardingTaskRunnable(this, task.getTask(), task));
  }

  /** Unbinds from the service; queued with the other work so it keeps its order. */
  public void unbind() {
    post(new UnbindRunnable(this));
  }

  /** The connected service, or null while not connected. */
  public IInterface getService() {
    return service;
  }

  void post(Runnable runnable) {
    Handler handler;
    synchronized (HANDLERS) {
      handler = HANDLERS.get(name);
      if (handler == null) {
        HandlerThread thread = new HandlerThread(name, 10);
        thread.start();
        handler = new Handler(thread.getLooper());
        HANDLERS.put(name, handler);
      }
    }
    handler.post(runnable);
  }

  /** Runs the task now if connected; else queues it and starts binding if not started yet. */
  static void runTask(AssetModuleServiceConnection owner, TaskRunnable task) {
    if (owner.service == null && !owner.bindingStarted) {
      owner.logger.debug("Initiate binding to the service.");
      owner.pendingTasks.add(task);
      owner.connection = new ServiceConnectionImpl(owner);
      owner.bindingStarted = true;
      if (!owner.context.bindService(owner.intent, owner.connection, Context.BIND_AUTO_CREATE)) {
        owner.logger.debug("Failed to bind to the service.");
        owner.bindingStarted = false;
        failPendingTasks(owner, new RemoteException("Failed to bind to the service."));
      }
    } else if (owner.bindingStarted) {
      owner.logger.debug("Waiting to bind to the service.");
      owner.pendingTasks.add(task);
    } else {
      task.run();
    }
  }

  /** Called once the service is set: watch for the remote process dying. */
  static void onConnected(AssetModuleServiceConnection owner) {
    owner.logger.debug("linkToDeath");
    try {
      owner.service.asBinder().linkToDeath(owner.deathRecipient, 0);
    } catch (RemoteException e) {
      owner.logger.debug("linkToDeath failed: %s", e);
    }
  }

  /** Called before the service is cleared on disconnect. */
  static void onDisconnected(AssetModuleServiceConnection owner) {
    owner.logger.debug("unlinkToDeath");
    owner.service.asBinder().unlinkToDeath(owner.deathRecipient, 0);
  }

  /** The binding attempt is over (connected, disconnected or unbound). */
  static void notifyStateChanged(AssetModuleServiceConnection owner) {
    owner.bindingStarted = false;
  }

  /** The connection is no longer bound and cannot be reused. */
  static void onUnbound(AssetModuleServiceConnection owner) {
    owner.connection = null;
  }

  private void reportBinderDeath() {
    logger.debug("reportBinderDeath");
    post(new TaskRunnable() {
      @Override
      protected void doRun() {
        logger.debug("%s : Binder has died.", name);
        failPendingTasks(AssetModuleServiceConnection.this, new RemoteException(name + " : Binder has died."));
      }
    });
  }

  private static void failPendingTasks(AssetModuleServiceConnection owner, Exception error) {
    for (Runnable pending : owner.pendingTasks) {
      i<?> task = pending instanceof TaskRunnable ? ((TaskRunnable) pending).getTask() : null;
      if (task != null) {
        task.d(error);
      }
    }
    owner.pendingTasks.clear();
  }

  /** Debug logging under the service name. */
  static final class Logger {
    private final String tag;

    Logger(String tag) {
      this.tag = tag;
    }

    void debug(String format, Object... args) {
      if (Log.isLoggable(tag, Log.DEBUG)) {
        Log.d(tag, args.length == 0 ? format : String.format(format, args));
      }
    }
  }
}
