/*
 * Keeps tracking listeners in step with a view group's children by sitting in front of the group's
 * hierarchy-change listener. wrap installs it through ViewReflection around whatever listener was
 * set, and unwrap restores that listener. Each added child is attached with a listener type set
 * built from the parent, and each removed child has its listeners stripped. Both honour the
 * recursive flag given at wrap time.
 */
package com.ixmefen.android.automatic;

import app.tracking.TrackingUtils;

import android.view.View;
import android.view.ViewGroup;

/**
 * A ViewGroup.OnHierarchyChangeListener that strips tracking listeners from
 * removed children and attaches them to added children.
 *
 */
public final class HierarchyChangeListener implements ViewGroup.OnHierarchyChangeListener {

    private final ViewGroup.OnHierarchyChangeListener delegate;

    /**
     * Passed unchanged to attachView and stripListeners for every child event.
     */
    private final boolean recursive;

    private HierarchyChangeListener(ViewGroup.OnHierarchyChangeListener delegate,
                                    boolean recursive) {
        this.delegate = delegate;
        this.recursive = recursive;
    }

    public static void unwrap(ViewGroup parent) {

        try {
            final ViewGroup.OnHierarchyChangeListener originalListener =
                    ViewReflection.getOnHierarchyChangeListener(parent);

            if (originalListener == null) { return; }

            // Only this class is replaced by its delegate, which may be null; other listeners
            // stay.
            if (originalListener instanceof HierarchyChangeListener) {
                ViewReflection.setOnHierarchyChangeListener(parent,
                        ((HierarchyChangeListener) originalListener).delegate);
            }
        } catch (Throwable t) {
            TrackingUtils.reportError(t);
        }
    }

    /*
     * Attach a view hierarchy change listener to monitor the tree for
     * added views.
     */
    public static boolean wrap(ViewGroup parent, boolean recursive) {

        try {
            final ViewGroup.OnHierarchyChangeListener originListener =
                    ViewReflection.getOnHierarchyChangeListener(parent);
            // An existing instance is kept, so the recursive flag from the first wrap stays in
            // force.
            if (originListener instanceof HierarchyChangeListener) { return true; }
            ViewReflection.setOnHierarchyChangeListener(parent,
                    new HierarchyChangeListener(originListener, recursive));
            // True only when a prior listener was wrapped; a group with none still gets this
            // listener but returns false.
            return originListener != null;
        } catch (Throwable t) {
            TrackingUtils.reportError(t);
        }
        return false;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        // The original listener is told first, then tracking is attached to the new child.
        if (this.delegate != null) {
            this.delegate.onChildViewAdded(parent, child);
        }
        // The set starts empty and is filled by buildEventSet from the parent before the child is
        // attached.
        ListenerTypeSet types = new ListenerTypeSet();
        types = AutomaticViewAttacher.buildEventSet(parent, types);
        AutomaticViewAttacher.attachView(child, types, this.recursive);
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        if (this.delegate != null) {
            this.delegate.onChildViewRemoved(parent, child);
        }
        // Removal strips tracking from the child after the original listener has seen it.
        AutomaticViewAttacher.stripListeners(child, this.recursive);
    }
}
