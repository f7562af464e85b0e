/*
 * Binds an already-inflated layout whose root is a CoordinatorLayout containing a description
 * text, a floating add button, a video container, a RecyclerView, a NestedScrollView and a
 * full-description button. There is no inflate method, so the caller must inflate the layout
 * elsewhere and pass its root to bind. bind checks six ids in order and throws naming the first
 * one missing. Four of the six are exposed as fields.
 */
package app.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.velrerio.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FenroTixDescriptionBinding implements ViewBinding {

	private final CoordinatorLayout rootView;

	public final TextView description;

	public final FloatingActionButton addButton;

	public final RecyclerView recyclerView;

	public final Button viewFullDescription;

	/**
	 * videoContainer and the NestedScrollView are required by bind but not stored, so they cannot
	 * be reached through this binding.
	 */
	private FenroTixDescriptionBinding(@NonNull CoordinatorLayout rootView,
			@NonNull TextView description, @NonNull FloatingActionButton addButton,
			@NonNull FrameLayout videoContainer, @NonNull RecyclerView recyclerView,
			@NonNull NestedScrollView root, @NonNull Button viewFullDescription) {
		this.rootView = rootView;
		this.description = description;
		this.addButton = addButton;
		this.recyclerView = recyclerView;
		this.viewFullDescription = viewFullDescription;
	}

	@Override
	@NonNull
	public CoordinatorLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FenroTixDescriptionBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first required view that is missing.
		int id;
		missingId:
		{
			// The field is called description but comes from description_text_view, and addButton
			// comes from fab_add; search the layout by these ids.
			id = R.id.description_text_view;
			TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (description == null) {
				break missingId;
			}

			id = R.id.fab_add;
			FloatingActionButton addButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
			if (addButton == null) {
				break missingId;
			}

			// The video container must exist even though no field exposes it; without it bind
			// throws, naming manage_surprise_savings_video_container.
			id = R.id.manage_surprise_savings_video_container;
			FrameLayout videoContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
			if (videoContainer == null) {
				break missingId;
			}

			id = R.id.recycler_view;
			RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
			if (recyclerView == null) {
				break missingId;
			}

			// R.id.root names a NestedScrollView child. It is separate from rootView, which must
			// be the CoordinatorLayout.
			id = R.id.root;
			NestedScrollView root = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
			if (root == null) {
				break missingId;
			}

			id = R.id.view_full_description;
			Button viewFullDescription = (Button) ViewBindings.findChildViewById(rootView, id);
			if (viewFullDescription == null) {
				break missingId;
			}

			// The cast throws ClassCastException unless the root passed in is a CoordinatorLayout.
			return new FenroTixDescriptionBinding((CoordinatorLayout) rootView, description,
					addButton, videoContainer, recyclerView, root, viewFullDescription);
		}
		// For example, a layout lacking the add button fails with a message ending in id/fab_add.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
