/*
 * Binds an already-inflated ConstraintLayout holding a retry Button. The caller supplies the root
 * to bind, which exposes the root twice, as getRoot and as layout, alongside the button. bind
 * throws naming the retry id if the button is missing.
 */
package app.binding3;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralevan.velrerio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RetryBinding implements ViewBinding {

	private final ConstraintLayout rootView;

	/**
	 * Holds the same object as rootView, exposed as a public field.
	 */
	public final ConstraintLayout layout;

	public final Button retryButton;

	private RetryBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
			@NonNull Button retryButton) {
		this.rootView = rootView;
		this.layout = layout;
		this.retryButton = retryButton;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static RetryBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			// The cast runs before the lookup, so a root that is not a ConstraintLayout fails with
			// ClassCastException before the retry button is checked.
			ConstraintLayout layout = (ConstraintLayout) rootView;

			// This is the only id searched, so a missing-view failure here always names id/retry.
			id = R.id.retry;
			Button retryButton = (Button) ViewBindings.findChildViewById(rootView, id);
			if (retryButton == null) {
				break missingId;
			}

			return new RetryBinding((ConstraintLayout) rootView, layout, retryButton);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
