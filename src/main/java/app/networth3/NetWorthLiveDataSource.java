/*
 * Exposes net worth events as LiveData, where each event wraps a function to apply to an
 * ActivityHost.
 */
package app.networth3;

import androidx.lifecycle.LiveData;

import app.extensions.ConsumableEvent;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import vy.ActivityHost;

public interface NetWorthLiveDataSource {

    LiveData<ConsumableEvent<Function1<ActivityHost, Unit>>> observeNetWorth();
}
