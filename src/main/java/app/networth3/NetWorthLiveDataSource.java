package app.networth3;

import androidx.lifecycle.LiveData;

import app.extensions.ConsumableEvent;

import jk0.z_2;

import vk0.l_2;

import host.ActivityHost;

public interface NetWorthLiveDataSource {

    /**
     * Each event wraps an action run against an ActivityHost; ConsumableEvent lets a single
     * observer handle it.
     */
    LiveData<ConsumableEvent<l_2<ActivityHost, z_2>>> observeNetWorth();
}
