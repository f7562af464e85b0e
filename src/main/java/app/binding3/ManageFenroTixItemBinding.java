/*
 * Binds the stk_listitem_manage_surprise_savings row, a CardView showing values and labels for
 * account, amount, bucket and status, plus an edit button. inflate creates the row and hands it to
 * bind. bind checks nine ids in order and throws naming the first one missing. Among the labels,
 * only the bucket label is kept as a field; the other three are only required to exist.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.dralevan.velrerio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ManageFenroTixItemBinding implements ViewBinding {

	private final CardView rootView;

	public final TextView account;

	public final TextView amount;

	public final TextView bucket;

	public final TextView bucketLabel;

	public final Button edit;

	public final TextView status;

	/**
	 * Takes every looked-up view, but accountLabel, amountLabel and statusLabel are not stored, so
	 * only bucketLabel can be changed through this binding.
	 */
	private ManageFenroTixItemBinding(@NonNull CardView rootView,
			@NonNull TextView account, @NonNull TextView accountLabel, @NonNull TextView amount,
			@NonNull TextView amountLabel, @NonNull TextView bucket,
			@NonNull TextView bucketLabel, @NonNull Button edit, @NonNull TextView status,
			@NonNull TextView statusLabel) {
		this.rootView = rootView;
		this.account = account;
		this.amount = amount;
		this.bucket = bucket;
		this.bucketLabel = bucketLabel;
		this.edit = edit;
		this.status = status;
	}

	@Override
	@NonNull
	public CardView getRoot() {
		return rootView;
	}

	@NonNull
	public static ManageFenroTixItemBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated detached so bind receives the CardView, not the parent.
		View root = inflater.inflate(R.layout.stk_listitem_manage_surprise_savings, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ManageFenroTixItemBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first required view that is missing.
		int id;
		missingId:
		{
			// Each value is checked before its label: account, account_label, amount,
			// amount_label, bucket, bucket_label, edit, status, status_label. The first gap in
			// that order is the one reported.
			id = R.id.account;
			TextView account = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (account == null) {
				break missingId;
			}

			id = R.id.account_label;
			TextView accountLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (accountLabel == null) {
				break missingId;
			}

			id = R.id.amount;
			TextView amount = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (amount == null) {
				break missingId;
			}

			id = R.id.amount_label;
			TextView amountLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (amountLabel == null) {
				break missingId;
			}

			id = R.id.bucket;
			TextView bucket = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (bucket == null) {
				break missingId;
			}

			id = R.id.bucket_label;
			TextView bucketLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (bucketLabel == null) {
				break missingId;
			}

			// The edit control must be a Button; any other type at this id fails with
			// ClassCastException.
			id = R.id.edit;
			Button edit = (Button) ViewBindings.findChildViewById(rootView, id);
			if (edit == null) {
				break missingId;
			}

			id = R.id.status;
			TextView status = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (status == null) {
				break missingId;
			}

			id = R.id.status_label;
			TextView statusLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (statusLabel == null) {
				break missingId;
			}

			// The cast throws ClassCastException unless the layout root is a CardView.
			return new ManageFenroTixItemBinding((CardView) rootView, account, accountLabel,
					amount, amountLabel, bucket, bucketLabel, edit, status, statusLabel);
		}
		// For example, a row lacking status_label fails with a message ending in id/status_label,
		// even though all eight earlier views were found.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
