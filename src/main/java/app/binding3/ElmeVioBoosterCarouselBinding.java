/*
 * Binds the stk_fragment_bucket_details_booster_carousel layout, a ConstraintLayout holding a
 * RecyclerView of booster groups and a header text. inflate creates it and hands it to bind. bind
 * requires both children and throws for the first one missing. Only the RecyclerView is exposed as
 * a field.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.velrerio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ElmeVioBoosterCarouselBinding implements ViewBinding {

	private final ConstraintLayout rootView;

	public final RecyclerView boosterGroupsRecyclerView;

	/**
	 * boosterHeader is required by bind but is not stored, so callers cannot change the header
	 * text through this binding.
	 */
	private ElmeVioBoosterCarouselBinding(@NonNull ConstraintLayout rootView,
			@NonNull RecyclerView boosterGroupsRecyclerView, @NonNull TextView boosterHeader) {
		this.rootView = rootView;
		this.boosterGroupsRecyclerView = boosterGroupsRecyclerView;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ElmeVioBoosterCarouselBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated detached so the returned view is the ConstraintLayout, not the parent.
		View root = inflater.inflate(R.layout.stk_fragment_bucket_details_booster_carousel, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ElmeVioBoosterCarouselBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first required view that is missing.
		int id;
		missingId:
		{
			// The RecyclerView is checked first. If both views are missing, the message names
			// booster_groups_recycler_view, not booster_header.
			id = R.id.booster_groups_recycler_view;
			RecyclerView boosterGroupsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
			if (boosterGroupsRecyclerView == null) {
				break missingId;
			}

			id = R.id.booster_header;
			TextView boosterHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (boosterHeader == null) {
				break missingId;
			}

			// The cast throws ClassCastException if the layout root is not a ConstraintLayout.
			return new ElmeVioBoosterCarouselBinding((ConstraintLayout) rootView,
					boosterGroupsRecyclerView, boosterHeader);
		}
		// The resource name turns the numeric id into a readable name such as id/booster_header.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
