/*
 * Wraps the stk_fragment_bucket_details_activity_header layout, whose root is itself a Header
 * view, so bind needs no child lookups and getRoot returns that Header.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralevan.MobileBanking.common.Header;
import com.dralevan.velrerio.R;

import androidx.viewbinding.ViewBinding;

public final class ElmeVioActivityHeaderBinding implements ViewBinding {

	private final Header rootView;

	/**
	 * bind passes the same object for rootView and header; only rootView is stored.
	 */
	private ElmeVioActivityHeaderBinding(@NonNull Header rootView, @NonNull Header header) {
		this.rootView = rootView;
	}

	@Override
	@NonNull
	public Header getRoot() {
		return rootView;
	}

	@NonNull
	public static ElmeVioActivityHeaderBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.stk_fragment_bucket_details_activity_header, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ElmeVioActivityHeaderBinding bind(@NonNull View rootView) {
		// bind casts instead of searching, so without this check a null root would become a
		// binding whose root is null.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		// Throws ClassCastException if the inflated root is not a Header.
		Header header = (Header) rootView;

		return new ElmeVioActivityHeaderBinding((Header) rootView, header);
	}
}
