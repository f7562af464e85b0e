package app.activity;

import java.util.ArrayList;

import com.dralevan.MobileBanking.activity.objects.DepositItem;

/**
 * Process-wide holder of deposit activity lists and a dirty flag shared by all callers.
 */
public class ActivityCache {
    private static ActivityCache instance = null;
    private ArrayList<DepositItem> activities = new ArrayList<DepositItem>();
    private ArrayList<DepositItem> pendingActivities = new ArrayList<DepositItem>();
    private boolean dirty = false;

    /**
     * Lazy creation without synchronization; concurrent first calls may create separate instances.
     */
    public static ActivityCache getInstance() {
        if (instance == null) {
            instance = new ActivityCache();
        }

        return instance;
    }

    /**
     * Sets both lists to null rather than emptying them, so getters return null until new lists
     * are set.
     */
    public void clear() {
        activities = null;
        pendingActivities = null;
    }

    /**
     * Get the pendingActivities value.
     *
     * @return the pendingActivities value.
     */
    public ArrayList<DepositItem> getPendingActivities() {
        return pendingActivities;
    }

    /**
     * Get the activities value.
     *
     * @return the activities value.
     */
    public ArrayList<DepositItem> getActivities() {
        return activities;
    }

    public boolean isDirty() {
        return dirty;
    }

    /**
     * Set the pendingActivities value.
     *
     * @param newPendingActivities The new pendingActivities value.
     */
    public void setPendingActivities(ArrayList<DepositItem> newPendingActivities) {
        this.pendingActivities = newPendingActivities;
    }

    /**
     * Set the activities value.
     *
     * @param newActivities The new activities value.
     */
    public void setActivities(ArrayList<DepositItem> newActivities) {
        this.activities = newActivities;
    }

    /**
     * Set the dirty value.
     *
     * @param newDirty The new dirty value.
     */
    public void setDirty(boolean newDirty) {
        this.dirty = newDirty;
    }
}
