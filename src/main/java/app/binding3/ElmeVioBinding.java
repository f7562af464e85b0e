/*
 * Binds the stk_fragment_bucket_details layout, a FrameLayout whose only required child is a
 * RecyclerView. The one-argument inflate builds a detached view. The three-argument form can
 * attach it to a parent. Both end in bind, which throws naming the id if the RecyclerView is
 * missing.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.velrerio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ElmeVioBinding implements ViewBinding {

	private final FrameLayout rootView;

	/**
	 * Found under the id bucket_details_recycler_view; the field name differs from the id, so
	 * search the layout by the id.
	 */
	public final RecyclerView elmeVioRecyclerView;

	private ElmeVioBinding(@NonNull FrameLayout rootView,
			@NonNull RecyclerView elmeVioRecyclerView) {
		this.rootView = rootView;
		this.elmeVioRecyclerView = elmeVioRecyclerView;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ElmeVioBinding inflate(@NonNull LayoutInflater inflater) {
		// A null parent with false is the only consistent pairing here, because attach true would
		// call addView on the null parent.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ElmeVioBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot stays false so that inflate returns the FrameLayout itself, which bind
		// requires.
		View root = inflater.inflate(R.layout.stk_fragment_bucket_details, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ElmeVioBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first required view that is missing.
		int id;
		missingId:
		{
			id = R.id.bucket_details_recycler_view;
			RecyclerView elmeVioRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
			if (elmeVioRecyclerView == null) {
				break missingId;
			}

			// Throws ClassCastException if the layout root is not a FrameLayout.
			return new ElmeVioBinding((FrameLayout) rootView, elmeVioRecyclerView);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
