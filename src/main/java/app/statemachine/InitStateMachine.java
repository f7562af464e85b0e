/*
 * Runs app init, logout and shutdown as posted events across five states: Idle, Initializing,
 * Initialized, ShuttingDown and Logout. The public start methods only post events, and async
 * completions return as posted ShutDownCompletedEvent or PreLogoutCompletedEvent. Requests that
 * arrive mid-operation are kept as a pending init or logout and replayed when the operation ends,
 * with logout ahead of init. Each state's onStop clears its pending fields, so every visit starts
 * fresh.
 */
package app.statemachine;

import app.callbacks.ResultCallback;
import app.events.InitEvent;
import app.events.LogoutEvent;
import app.events.PreLogoutCompletedEvent;
import app.events.ShutDownCompletedEvent;
import app.events.ShutDownEvent;
import app.lifecycle.InitProcess;
import app.lifecycle.LogoutProcess;
import app.lifecycle.ShutDownProcess;
import app.lifecycle.StateMachine;
import app.log2.Logger;
import callbacks.Callback2;

public class InitStateMachine extends StateMachine {
    private static final String LOG_TAG = "b";
    /**
     * Each state is a single instance reused on every visit; only idleState gets its own log tag.
     */
    private final IdleState idleState = new IdleState("IdleState", LOG_TAG + "_Idle");
    private final InitializedState initializedState = new InitializedState("Initialized", LOG_TAG);
    private final InitializingState initializingState = new InitializingState("Initializing", LOG_TAG);
    private final ShuttingDownState shuttingDownState = new ShuttingDownState("ShuttingDown", LOG_TAG);
    private final LogoutState logoutState = new LogoutState("Logout", LOG_TAG);

    public InitStateMachine() {
        super(LOG_TAG);
        setInitialState(idleState);
    }

    /**
     * A null callback is logged and dropped without posting; otherwise its init callback later
     * gets success or error.
     */
    public void startInit(InitProcess callback) {
        if (callback == null) {
            Logger.error(LOG_TAG, "getInitProcess() is null!! error!");
            return;
        }
        postEvent(new InitEvent(callback));
    }

    public boolean isInitialized() {
        // True only while Initialized is active; Initializing or ShuttingDown report false.
        return getActiveState() != null && getActiveState().equals(initializedState);
    }

    public void startLogout(LogoutProcess callback) {
        if (callback == null) {
            Logger.error(LOG_TAG, "logoutProcess is null!! error!");
            return;
        }

        postEvent(new LogoutEvent(callback));
    }

    /**
     * Posts a shutdown event: Initialized moves to ShuttingDown, Idle ignores it and Logout drops
     * its queued init.
     */
    public void startInitWithProcess(ShutDownProcess callback) {
        if (callback == null) {
            Logger.error(LOG_TAG, "getInitProcess() is null!! error!");
            return;
        }
        postEvent(new ShutDownEvent(callback));
    }

    // Holds a logout event that arrives while the state is still busy.
    abstract class PendingLogoutState extends BaseState {

        /**
         * Latest logout received while busy; its attached init decides whether init runs after
         * logout. ShuttingDownState reads it when shutdown finishes.
         */
        LogoutEvent pendingLogout = null;

        public PendingLogoutState(String name, String logTag) {
            super(name, logTag);
        }

        @Override
        public void onStop() {
            // Cleared on leaving so a stale logout is not replayed on a later visit.
            pendingLogout = null;
        }

        @Override
        public void onInit(InitEvent initEvent) {
            if (pendingLogout != null) {
                // An init after a logout rides on that logout, so init runs once logout completes.
                pendingLogout.setInitEvent(initEvent);
                Logger.debug(logTag, "Logout event waiting, init after logout is NOT null ");
            }
        }

        @Override
        public void onLogout(LogoutEvent event) {
            pendingLogout = event;
            // A new logout starts with no follow-up init, dropping any attached before.
            pendingLogout.setInitEvent(null);
            Logger.debug(logTag, "Logout event waiting, init after logout is null ");
        }

        @Override
        public void onShutdown(ShutDownEvent event) {
            if (pendingLogout != null) {
                // A shutdown after a logout cancels the init queued behind that logout.
                pendingLogout.setInitEvent(null);
                Logger.debug(logTag, "Logout event waiting, init after logout is null ");
            }
        }
    }

    class IdleState extends BaseState {

        public IdleState(String name, String logTag) {
            super(name, logTag);
        }

        @Override
        public void onInit(InitEvent initEvent) {
            // Passing the event makes Initializing run init right away.
            changeStateAndPassEvent(initializingState, initEvent);
        }

        @Override
        public void onLogout(LogoutEvent event) {
            // From Idle the caller's inForeground value is kept, so initForLogout may run first.
            changeStateAndPassEvent(logoutState, event);
        }

        @Override
        public void onShutdown(ShutDownEvent shutDownEvent) {
            Logger.debug(logTag, "shutDownEvent on init. ignore.");
        }
    }

    class InitializingState extends PendingLogoutState {

        public InitializingState(String name, String logTag) {
            super(name, logTag);
        }

        @Override
        public void onInit(InitEvent initEvent) {
            // Runs init synchronously. On success Initialized reports it when it receives the same
            // event; on failure the error is reported here before returning to Idle.
            InitProcess callback = initEvent.getCallback();
            try {
                callback.init();
                Logger.debug(logTag, "Init finished Successfully! :) ");
                changeStateAndPassEvent(initializedState, initEvent);
            } catch (Exception e) {
                Logger.errorWithThrowable(logTag, "Exception while visiting InitEvent: " + initEvent, e);
                callback.getInitCallback().onError(e);
                changeState(idleState);
            }
        }
    }

    class ShuttingDownState extends PendingLogoutState {

        /**
         * Non-null while a shutdown runs, so a second shutdown event does not start another
         * process.
         */
        private ShutDownProcess shutdownProcess = null;
        /**
         * Init to run after shutdown unless a logout or a further shutdown cancels it.
         */
        private InitEvent pendingInit = null;

        public ShuttingDownState(String name, String logTag) {
            super(name, logTag);
        }

        @Override
        public void onStop() {
            // super also clears pendingLogout.
            super.onStop();
            shutdownProcess = null;
            pendingInit = null;
        }

        @Override
        public void onInit(InitEvent initEvent) {
            // super attaches this init to a waiting logout, if any, so it survives whichever path
            // runs next.
            super.onInit(initEvent);
            Logger.debug(logTag, "got init event while processing Shutting Down...");

            pendingInit = initEvent;
        }

        @Override
        public void onLogout(LogoutEvent event) {
            super.onLogout(event);
            Logger.debug(logTag, "Got logout event while processing Shutting Down... removing init waiting event");
            // Both the standalone init and any init attached to the logout are dropped; a later
            // init attaches to the logout instead.
            pendingInit = null;
        }

        @Override
        public void onShutdownFinished(ShutDownCompletedEvent event) {
            Logger.debug(logTag, "Shut down finished successfully! :) ");
            // Success goes to the shutdown caller before moving on, even when a logout follows.
            shutdownProcess.getShutDownCallback().onSuccess();

            if (pendingLogout != null) {
                Logger.debug(logTag, "Logout event waiting, logging out...");
                changeStateAndPassEvent(logoutState, pendingLogout);
            } else if (pendingInit != null) {
                Logger.debug(logTag, "Init event waiting, moving to initialized...");
                changeStateAndPassEvent(initializingState, pendingInit);
            } else {
                changeState(idleState);
            }

        }

        @Override
        public void onShutdown(ShutDownEvent shutDownEvent) {
            super.onShutdown(shutDownEvent);
            if (shutdownProcess == null) {
                shutdownProcess = shutDownEvent.getCallback();


                // Completion arrives via onStop, which posts ShutDownCompletedEvent instead of
                // changing state directly, so it is handled like any other event.
                shutdownProcess.shutDown(new Callback2() {
                    @Override
                    public void onStart() {
                        // do nothing
                    }

                    @Override
                    public void onStop() {
                        InitStateMachine.this.postEvent(new ShutDownCompletedEvent());
                    }
                });


            } else {
                Logger.debug(logTag, "got shutDown event while processing Shutting Down... removing waiting init event if exists.");
                // A repeated shutdown cancels a queued init.
                pendingInit = null;
            }
        }

    }

    class InitializedState extends BaseState {

        public InitializedState(String name, String logTag) {
            super(name, logTag);
        }

        @Override
        public void onInit(InitEvent initEvent) {
            Logger.debug(logTag, "Initialized! calling onInitSucceed callback");
            // Already initialized, so a repeated init just reports success; this also completes
            // the init Initializing passed along.
            initEvent.getCallback().getInitCallback().onSuccess();
        }

        @Override
        public void onLogout(LogoutEvent event) {
            // Marking foreground makes Logout skip initForLogout, since init has already run.
            event.setInForeground(true);
            changeStateAndPassEvent(logoutState, event);
        }

        @Override
        public void onShutdown(ShutDownEvent shutDownEvent) {
            // The event is passed on so ShuttingDown starts the process with its callback.
            changeStateAndPassEvent(shuttingDownState, shutDownEvent);
        }

    }

    class LogoutState extends BaseState {

        /**
         * Init to run after logout, taken from the logout event and replaced by later inits; a
         * shutdown clears it.
         */
        private InitEvent pendingInit = null;
        /**
         * The logout in progress; null lets the next logout start.
         */
        private LogoutEvent logoutEvent;


        public LogoutState(String name , String logTag){
            super(name,logTag);
        }

        /**
         * Passing the init to Idle makes it move on to Initializing, so init follows logout.
         */
        private void resumeAfterLogout() {
            if (pendingInit != null) {
                changeStateAndPassEvent(idleState, pendingInit);
            } else {
                changeState(idleState);
            }
        }

        /**
         * Steps are linked by events: optional initForLogout, preLogout, then
         * PreLogoutCompletedEvent triggers shutDownForLogout, whose ShutDownCompletedEvent
         * triggers logout and success.
         */
        private void startLogoutProcess() {
            Logger.debug(logTag, "Stating logout process...");
            LogoutProcess logoutProcess = logoutEvent.getCallback();
            try {
                if (!logoutEvent.isInForeground()) {
                    Logger.debug(logTag, "initForLogout...");
                    logoutProcess.initForLogout();
                }

                Logger.debug(logTag, "preLogout...");
                logoutProcess.preLogout(new ResultCallback() {

                    @Override
                    public void onSuccess() {
                        InitStateMachine.this.postEvent(new PreLogoutCompletedEvent());
                    }

                    @Override
                    public void onError(Exception e) {
                        Logger.warnWithThrowable(logTag, "error while preLogoutFailed: ", e);
                        // On preLogout failure the caller gets the error and the machine resumes
                        // without shutting down.
                        handleLogoutError(e, logoutProcess);
                    }
                });

            } catch (Exception e) {
                // Covers exceptions thrown synchronously by initForLogout or preLogout.
                Logger.warnWithThrowable(logTag, "error while logout: ", e);
                handleLogoutError(e, logoutProcess);
            }
        }

        private void handleLogoutError(Exception e, LogoutProcess logoutProcess) {
            logoutProcess.getLogoutCallback().onError(e);
            resumeAfterLogout();
        }

        private void handleLogoutSuccess(LogoutProcess logoutProcess) {
            logoutProcess.getLogoutCallback().onSuccess();
            resumeAfterLogout();
        }

        @Override
        public void onStop() {
            super.onStop();
            pendingInit = null;
            logoutEvent = null;
        }

        @Override
        public void onInit(InitEvent initEvent) {
            // Replaces any earlier queued init, so only the latest runs after logout.
            pendingInit = initEvent;
        }

        @Override
        public void onLogout(LogoutEvent event) {
            if (logoutEvent == null) {
                logoutEvent = event;
                pendingInit = event.getInitEvent();
                startLogoutProcess();
            } else {
                Logger.debug(logTag, "got logout event while processing logout.. ignoring event");
            }
        }

        @Override
        public void onPreLogoutSucceeded(PreLogoutCompletedEvent event) {
            Logger.debug(logTag, "shutDownForLogout...");
            logoutEvent.getCallback().shutDownForLogout(new Callback2() {
                @Override
                public void onStart() {
                    // do nothing
                }

                @Override
                public void onStop() {
                    InitStateMachine.this.postEvent(new ShutDownCompletedEvent());
                }
            });
        }

        @Override
        public void onShutdownFinished(ShutDownCompletedEvent event) {
            Logger.debug(logTag, "logout...");
            LogoutProcess logoutProcess = logoutEvent.getCallback();
            // logout runs synchronously; success is reported and the machine resumes right after.
            logoutProcess.logout();
            handleLogoutSuccess(logoutProcess);
        }

        @Override
        public void onShutdown(ShutDownEvent event) {
            // A shutdown during logout cancels the follow-up init; the logout itself continues.
            pendingInit = null;
        }

    }
}
