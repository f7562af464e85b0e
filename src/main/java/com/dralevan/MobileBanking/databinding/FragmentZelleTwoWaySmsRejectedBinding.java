/*
 * Binds the layout fragment_zelle_two_way_sms_rejected to typed fields for its call-us button and
 * two text views. inflate creates the tree, attaching it to the parent only on request, and always
 * hands the root to bind. bind resolves the three ids in turn and stops at the first one the
 * layout lacks, throwing a NullPointerException with that resource's name. The root must be a
 * ConstraintLayout, because bind casts it.
 */
package com.dralevan.MobileBanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

/**
 * View binding of layout fragment_zelle_two_way_sms_rejected.
 */
public final class FragmentZelleTwoWaySmsRejectedBinding implements ViewBinding {

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final android.widget.Button callUsButton;
    public final android.widget.TextView smsRejectedHelp;
    public final android.widget.TextView smsRejectedInfo;

    private FragmentZelleTwoWaySmsRejectedBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.Button callUsButton, android.widget.TextView smsRejectedHelp, android.widget.TextView smsRejectedInfo) {
        this.rootView = rootView;
        this.callUsButton = callUsButton;
        this.smsRejectedHelp = smsRejectedHelp;
        this.smsRejectedInfo = smsRejectedInfo;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentZelleTwoWaySmsRejectedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentZelleTwoWaySmsRejectedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attach is false here and addView is called below, so bind gets the root rather than the
        // parent; when attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.fragment_zelle_two_way_sms_rejected, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentZelleTwoWaySmsRejectedBinding bind(View view) {
        // The lookups run in a fixed order (call-us button, help text, info text). If two views
        // are missing, only the first is reported.
        int id = 0;
        id = R.id.sms_rejected_call_us;
        android.widget.Button callUsButton = ViewBindings.findChildViewById(view, id);
        if (callUsButton == null) {
            throw missing(view, id);
        }
        id = R.id.sms_rejected_help;
        android.widget.TextView smsRejectedHelp = ViewBindings.findChildViewById(view, id);
        if (smsRejectedHelp == null) {
            throw missing(view, id);
        }
        id = R.id.sms_rejected_info;
        android.widget.TextView smsRejectedInfo = ViewBindings.findChildViewById(view, id);
        if (smsRejectedInfo == null) {
            throw missing(view, id);
        }
        // The cast fails if the root of the layout is not a ConstraintLayout.
        return new FragmentZelleTwoWaySmsRejectedBinding((androidx.constraintlayout.widget.ConstraintLayout) view, callUsButton, smsRejectedHelp, smsRejectedInfo);
    }

    private static NullPointerException missing(View view, int id) {
        // getResourceName turns the numeric id into its package:type/name form, which makes the
        // message readable.
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
