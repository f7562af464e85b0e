package com.dralevan.MobileBanking;

import android.app.Activity;

import io.reactivex.subjects.BehaviorSubject;

/**
 * App-wide controls the application exposes to features; getter names do not always match the
 * state they return.
 */
public interface AppController {

    void setLoggedIn(boolean loggedIn);

    void initTracking();
    void markStarted();
    void markStopped();

    void stopTimers();

    String getEnvironment();

    void logout(boolean isTimedOut);

    Activity getCurrentActivity();

    BehaviorSubject<Boolean> getLoadingState();

    boolean isDebugMode();

    boolean isResumed();

    String getAppPackageName();

    String getAppName();

    BehaviorSubject<Boolean> getSessionState();

    /** The fraud-monitoring SDK is set up for the signed-in user (true while logged in). */
    BehaviorSubject<Boolean> getFraudMonitoringEnabled();

    /** The fraud-monitoring SDK is kept set up after a session time-out (true while timed out). */
    BehaviorSubject<Boolean> getFraudMonitoringRequested();
}
