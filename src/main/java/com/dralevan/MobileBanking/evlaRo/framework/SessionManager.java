/*
 * Schedules a one-shot platform job that calls the auth service's keep-alive endpoint after a
 * minimum delay, and links each successful run to the next by cancelling and rescheduling.
 * SessionManager is a lazily created singleton that caches the JobInfo builder and JobScheduler
 * between calls; reset drops them. KeepAliveJob gets its AuthService from the application
 * component. It stores the returned auth token, optional JWT and optional user info in
 * InvestState's AccountGroup. It stops the chain on an invalid response or on any error that is
 * not an AppException. Subscriptions live in a static CompositeDisposable that cancelKeepAlive
 * clears.
 */
package com.dralevan.MobileBanking.evlaRo.framework;

import app.account.support.Logger;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;

import io.reactivex.Observer;

import javax.inject.Inject;

import api.AuthService;

import app.util3.StringUtils;
import app.di6.AppException;
import app.invest.account.AccountGroup;
import app.invest.model.StatusPayload;
import app.invest.InvestState;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import network.TapiRequestUtil;

/**
 * Keeps the session alive by running a scheduled job that refreshes the session tokens.
 */
public class SessionManager {

    /**
     * Static so the job service and the manager share it; each cancelKeepAlive clears it and
     * disposes its subscriptions, including the cancel inside reschedule.
     */
    private static final CompositeDisposable disposables = new CompositeDisposable();

    private static SessionManager instance;

    private final long minLatencyMillis;

    private JobScheduler jobScheduler;
    private JobInfo.Builder jobBuilder;

    private static final int KEEP_ALIVE_JOB_ID = 1001;

    private SessionManager() {
        // Below Android N the configured timeout is used as is; from N on it is raised to at least
        // the platform's minimum period. For example, a 300000 ms timeout with a 900000 ms minimum
        // gives 900000 ms.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            minLatencyMillis = EnvironmentSettings.getSessionKeepAliveTimeout();
        } else {
            minLatencyMillis = Math.max(JobInfo.getMinPeriodMillis(), EnvironmentSettings.getSessionKeepAliveTimeout());
        }
    }

    /**
     * Created on the first call; the null check has no locking.
     */
    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    /**
     * Drops only the cached builder and scheduler, so the next scheduleKeepAlive rebuilds them
     * from its context; a job already scheduled stays scheduled.
     */
    public void reset() {
        jobBuilder = null;
        jobScheduler = null;
    }

    public void scheduleKeepAlive(Context context) {
        Logger.info("SessionManager", "scheduleKeepAlive");

        if (context == null) {
            Logger.info("SessionManager", "Context is null");
            return;
        }
        // The builder is created once and reused, so the latency is fixed when it is first built.
        // Scheduling again with the same job id replaces any pending keep-alive job.
        if (jobBuilder == null) {
            ComponentName serviceComponent = new ComponentName(context.getPackageName(), KeepAliveJob.class.getName());
            jobBuilder = new JobInfo.Builder(KEEP_ALIVE_JOB_ID, serviceComponent)
                    .setMinimumLatency(minLatencyMillis);
        }
        if (jobScheduler == null) {
            jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        }
        int res = jobScheduler.schedule(jobBuilder.build());
        // schedule returns RESULT_FAILURE (0) on failure, and the failure is only logged.
        if (res <= 0) {
            Logger.info("SessionManager", "Error while scheduling the job");
        }
    }

    public void cancelKeepAlive() {
        Logger.info("SessionManager", "cancelKeepAlive");

        // With no cached scheduler, after a reset or before any schedule, nothing is cancelled on
        // the platform side.
        if(jobScheduler == null) {
            Logger.info("SessionManager", "Unable to cancel the job");
        } else {
            jobScheduler.cancel(KEEP_ALIVE_JOB_ID);
        }
        disposables.clear();
    }

    private void reschedule(Context context) {
        cancelKeepAlive();
        scheduleKeepAlive(context);
    }

    public static class KeepAliveJob extends JobService {
        @Inject
        AuthService authService;

        /**
         * authService stays unset if the application component does not exist yet.
         */
        public KeepAliveJob() {
            if (AllyBankApplication.getComponent() != null) {
                AllyBankApplication.getComponent().inject(this);
            }
        }

        /**
         * Returns true because the work continues on an io thread; jobFinished is called from
         * onError or onComplete.
         */
        @Override
        public boolean onStartJob(JobParameters params) {
            Logger.info("SessionManager","KeepAliveJob started");

            authService.keepAlive(TapiRequestUtil.buildParamsJson(false))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<StatusPayload>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(StatusPayload response) {
                            try {
                                AccountGroup root = InvestState.getInstance().getOptionsData();

                                // A missing token is thrown as NullPointerException, so it takes
                                // the same catch path as a null options root and cancels the
                                // chain.
                                if (response.newAuthToken == null || response.newAuthToken.isEmpty()) {
                                    throw new NullPointerException("Invalid auth token received");
                                }
                                root.setName(response.newAuthToken);
                                Logger.info("SessionManager","Auth Token Updated");

                                if (response.jwtToken != null && !response.jwtToken.isEmpty()) {
                                    root.setAccessToken(response.jwtToken);
                                    Logger.info("SessionManager","JWT Token Updated");
                                }

                                if (!StringUtils.isNullOrEmpty(response.userInfo)) {
                                    root.setDescription(response.userInfo);
                                    Logger.debug(this,"User info Updated");
                                }

                                // Rescheduling happens only after every token write succeeded; any
                                // NullPointerException before it cancels instead.
                                SessionManager.rescheduleWith(SessionManager.getInstance(), getApplicationContext());

                            } catch(NullPointerException nullPointerException) {
                                Logger.error("SessionManager","Invalid Response", nullPointerException);
                                SessionManager.getInstance().cancelKeepAlive();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.error("SessionManager","keepAlive", e);
                            // An AppException keeps the chain alive with a fresh schedule; any
                            // other error stops it.
                            if (e instanceof AppException) {
                                SessionManager.rescheduleWith(SessionManager.getInstance(), getApplicationContext());
                            } else {
                                SessionManager.getInstance().cancelKeepAlive();
                            }
                            // false tells the platform not to retry this run; a next run exists
                            // only if reschedule was called.
                            jobFinished(params, false);
                        }

                        @Override
                        public void onComplete() {
                            jobFinished(params, false);
                        }
                    });

            return true;
        }

        @Override
        public boolean onStopJob(JobParameters params) {
            Logger.info("SessionManager","KeepAliveJob stopped");
            // false asks the platform not to reschedule the stopped run.
            return false;
        }
    }

    /**
     * Static entry point the job's observer uses to run the private reschedule on a given
     * instance.
     */
    static void rescheduleWith(SessionManager sessionManager, Context applicationContext) {
        sessionManager.reschedule(applicationContext);
    }
}
