/*
 * Binds the stk_fragment_surprise_savings_edit layout: a NestedScrollView with two MenuItemView
 * rows for account and bucket, a bucket hint text, and delete and update buttons. Both inflate
 * overloads create the view and pass it to bind. bind requires all five children in a fixed order
 * and throws naming the first one missing. All five become public fields.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.dralevan.velrerio.R;
import com.dralevan.velrerio.view.MenuItemView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FenroTixEditBinding implements ViewBinding {

	private final NestedScrollView rootView;

	/**
	 * account and bucket are MenuItemView, so a layout that places another view type under these
	 * ids fails the cast in bind.
	 */
	public final MenuItemView account;

	public final MenuItemView bucket;

	public final TextView bucketHint;

	public final Button delete;

	public final Button update;

	private FenroTixEditBinding(@NonNull NestedScrollView rootView,
			@NonNull MenuItemView account, @NonNull MenuItemView bucket,
			@NonNull TextView bucketHint, @NonNull Button delete, @NonNull Button update) {
		this.rootView = rootView;
		this.account = account;
		this.bucket = bucket;
		this.bucketHint = bucketHint;
		this.delete = delete;
		this.update = update;
	}

	@Override
	@NonNull
	public NestedScrollView getRoot() {
		return rootView;
	}

	@NonNull
	public static FenroTixEditBinding inflate(@NonNull LayoutInflater inflater) {
		// Passes a null parent with attach false, which yields a detached root with no parent
		// layout params.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FenroTixEditBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot stays false so inflate returns the NestedScrollView; true would return the
		// parent instead.
		View root = inflater.inflate(R.layout.stk_fragment_surprise_savings_edit, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FenroTixEditBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first required view that is missing.
		int id;
		missingId:
		{
			// Lookups run account, bucket, bucket_hint, delete, update. If delete and update are
			// both missing, the message names only delete.
			id = R.id.account;
			MenuItemView account = (MenuItemView) ViewBindings.findChildViewById(rootView, id);
			if (account == null) {
				break missingId;
			}

			id = R.id.bucket;
			MenuItemView bucket = (MenuItemView) ViewBindings.findChildViewById(rootView, id);
			if (bucket == null) {
				break missingId;
			}

			id = R.id.bucket_hint;
			TextView bucketHint = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (bucketHint == null) {
				break missingId;
			}

			id = R.id.delete;
			Button delete = (Button) ViewBindings.findChildViewById(rootView, id);
			if (delete == null) {
				break missingId;
			}

			id = R.id.update;
			Button update = (Button) ViewBindings.findChildViewById(rootView, id);
			if (update == null) {
				break missingId;
			}

			// The cast throws ClassCastException unless the layout root is a NestedScrollView.
			return new FenroTixEditBinding((NestedScrollView) rootView, account, bucket,
					bucketHint, delete, update);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
