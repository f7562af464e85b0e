package com.dralevan.MobileBanking.alrolia;

import java.util.Observable;

import app.messages.UnreadCountCallback;
import app.messages.UnreadCountFetcher;

public class UnreadMessageCounter extends Observable implements UnreadCountCallback {
    private static UnreadMessageCounter instance;
    private int count = 0;
    private UnreadCountFetcher countSubscription;
    public static UnreadMessageCounter getInstance() {
        if (instance == null) {
            synchronized (UnreadMessageCounter.class) {
                if (instance == null) {
                    instance = new UnreadMessageCounter();
                }
            }
        }
        return instance;
    }
    private void setCount(int val) {
        count = val;
    }
    @Override
    public void onCountReceived(int count) {
        setCount(count);
        setChanged();
        notifyObservers("SECURE MESSAGE COUNT");
    }
    
    @Override
    public void onCountFailed() {
        count = 0;
    }
    public void unsubscribe() {
        count = 0;
        instance = null;
        if (countSubscription != null) {
            countSubscription.cancel();
        }
    }
    public int getCount() {
        return count;
    }
    public void subscribe() {
        countSubscription = new UnreadCountFetcher();
        countSubscription.fetchUnreadCount(this);
    }
}
