/*
 * Binds the stk_fragment_bucket_details_goal_tracker layout: a FrameLayout wrapping one
 * GoalTrackerView. inflate creates and optionally attaches it. bind finds the tracker by id or
 * throws with the id's name.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralevan.velrerio.R;
import com.dralevan.velrerio.ui.goals.GoalTrackerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ElmeVioGoalTrackerBinding implements ViewBinding {

	private final FrameLayout rootView;

	/**
	 * bind casts the view found under goal_tracker to this type, so any other view class at that
	 * id fails with ClassCastException.
	 */
	public final GoalTrackerView goalTracker;

	private ElmeVioGoalTrackerBinding(@NonNull FrameLayout rootView,
			@NonNull GoalTrackerView goalTracker) {
		this.rootView = rootView;
		this.goalTracker = goalTracker;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ElmeVioGoalTrackerBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated detached so bind receives the FrameLayout rather than the parent.
		View root = inflater.inflate(R.layout.stk_fragment_bucket_details_goal_tracker, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ElmeVioGoalTrackerBinding bind(@NonNull View rootView) {
		// Keeps the id being searched, so the code after the labelled block can name it in the
		// exception.
		int id;
		missingId: {
			id = R.id.goal_tracker;
			GoalTrackerView goalTracker = (GoalTrackerView) ViewBindings.findChildViewById(rootView, id);
			if (goalTracker == null) {
				break missingId;
			}

			// Reached only when the tracker was found; the root must be a FrameLayout for the cast
			// to succeed.
			return new ElmeVioGoalTrackerBinding((FrameLayout) rootView, goalTracker);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
