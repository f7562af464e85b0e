/*
 * Binds the stk_listitem_aggregated_institutions row, a ConstraintLayout holding an image and a
 * name text. inflate creates the row, attaches it when asked and delegates to bind. bind checks
 * three child ids in order and throws for the first one absent.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralevan.velrerio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AggregatedInstitutionBinding implements ViewBinding {

	private final ConstraintLayout rootView;

	public final ImageView accountImage;

	public final TextView accountName;

	/**
	 * Also receives the manage-accounts label, but the binding has no field for it, so callers
	 * reach only the image and the name through this object.
	 */
	private AggregatedInstitutionBinding(@NonNull ConstraintLayout rootView,
			@NonNull ImageView accountImage, @NonNull TextView accountName,
			@NonNull TextView manageAccountsLabel) {
		this.rootView = rootView;
		this.accountImage = accountImage;
		this.accountName = accountName;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static AggregatedInstitutionBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflates detached, for the same reason as the other bindings: true would make inflate
		// return the parent rather than the row.
		View root = inflater.inflate(R.layout.stk_listitem_aggregated_institutions, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static AggregatedInstitutionBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first required view that is missing.
		int id;
		missingId:
		{
			id = R.id.accountImage;
			ImageView accountImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (accountImage == null) {
				break missingId;
			}

			id = R.id.accountName;
			TextView accountName = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (accountName == null) {
				break missingId;
			}

			// This label must still be in the layout. If it is absent, bind throws even though the
			// image and the name were both found.
			id = R.id.manage_accounts_label;
			TextView manageAccountsLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (manageAccountsLabel == null) {
				break missingId;
			}

			return new AggregatedInstitutionBinding((ConstraintLayout) rootView, accountImage,
					accountName, manageAccountsLabel);
		}
		// For example, a layout without accountName fails with a message ending in id/accountName.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
