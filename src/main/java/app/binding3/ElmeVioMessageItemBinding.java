/*
 * Wraps the stk_fragment_bucket_details_message_item layout, whose root is itself a TextView.
 * getRoot and messageText both refer to that one view.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralevan.velrerio.R;

import androidx.viewbinding.ViewBinding;

public final class ElmeVioMessageItemBinding implements ViewBinding {

	private final TextView rootView;

	/**
	 * Holds the same TextView as rootView, so setting text here changes the root view.
	 */
	public final TextView messageText;

	private ElmeVioMessageItemBinding(@NonNull TextView rootView,
			@NonNull TextView messageText) {
		this.rootView = rootView;
		this.messageText = messageText;
	}

	@Override
	@NonNull
	public TextView getRoot() {
		return rootView;
	}

	@NonNull
	public static ElmeVioMessageItemBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated detached so bind receives the TextView itself.
		View root = inflater.inflate(R.layout.stk_fragment_bucket_details_message_item, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ElmeVioMessageItemBinding bind(@NonNull View rootView) {
		// bind casts rather than searching children, so this check is the only guard against a
		// null root.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		// Throws ClassCastException if the inflated root is not a TextView.
		TextView textView = (TextView) rootView;

		return new ElmeVioMessageItemBinding((TextView) rootView, textView);
	}
}
