/*
 * Binds an already-inflated LinearLayout that holds a LottieAnimationView. bind finds the
 * animation view by id or throws, naming it. The root itself is passed again as the loading view.
 * There is no inflate method here, so the caller supplies the root.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.dralevan.velrerio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LottieAnimationBinding implements ViewBinding {

	private final LinearLayout rootView;

	public final LottieAnimationView animationView;

	/**
	 * loadingView is the same LinearLayout as rootView; it is not stored.
	 */
	private LottieAnimationBinding(@NonNull LinearLayout rootView,
			@NonNull LottieAnimationView animationView, @NonNull LinearLayout loadingView) {
		this.rootView = rootView;
		this.animationView = animationView;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static LottieAnimationBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			// This is the only child lookup, so a missing animation_view is the only way to reach
			// the exception below.
			id = R.id.animation_view;
			LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
			if (animationView == null) {
				break missingId;
			}

			// Throws ClassCastException if the root is not a LinearLayout, before the binding is
			// built.
			LinearLayout loadingView = (LinearLayout) rootView;

			return new LottieAnimationBinding((LinearLayout) rootView, animationView, loadingView);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
