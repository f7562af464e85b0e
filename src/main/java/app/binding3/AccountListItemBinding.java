/*
 * Binds the views of the stk_listitem_account layout: a LinearLayout row with two name texts, a
 * balance, an account status, an estimated-savings text and two Chip labels. inflate builds the
 * row and passes it to bind. bind looks up each child by id in a fixed order, then either builds
 * the binding or throws, naming the first id it could not find. Callers then read the public view
 * fields and getRoot. Nothing is cached between calls, so each inflate yields a fresh row.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralevan.velrerio.R;
import com.google.android.material.chip.Chip;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountListItemBinding implements ViewBinding {

	/**
	 * Holds the same object bind received, cast to LinearLayout; getRoot hands it back unchanged.
	 */
	private final LinearLayout rootView;

	public final TextView accountStatus;

	public final TextView balance;

	public final Chip bestLabel;

	public final TextView estimatedSavings;

	public final Chip inUseLabel;

	public final TextView primaryName;

	public final TextView secondaryName;

	private AccountListItemBinding(@NonNull LinearLayout rootView,
			@NonNull TextView accountStatus, @NonNull TextView balance, @NonNull Chip bestLabel,
			@NonNull TextView estimatedSavings, @NonNull Chip inUseLabel,
			@NonNull TextView primaryName, @NonNull TextView secondaryName) {
		this.rootView = rootView;
		this.accountStatus = accountStatus;
		this.balance = balance;
		this.bestLabel = bestLabel;
		this.estimatedSavings = estimatedSavings;
		this.inUseLabel = inUseLabel;
		this.primaryName = primaryName;
		this.secondaryName = secondaryName;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static AccountListItemBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflates with attachToRoot false, so parent only supplies layout params. Passing true
		// would make inflate return the parent instead of the row, and bind would then search the
		// wrong view. Attaching is done by hand just below.
		View root = inflater.inflate(R.layout.stk_listitem_account, parent, false);
		// When attachToParent is true, parent must be non-null, or addView throws
		// NullPointerException.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static AccountListItemBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first required view that is missing.
		int id;
		missingId:
		{
			id = R.id.account_status;
			TextView accountStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (accountStatus == null) {
				break missingId;
			}

			id = R.id.balance;
			TextView balance = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (balance == null) {
				break missingId;
			}

			id = R.id.best_label;
			Chip bestLabel = (Chip) ViewBindings.findChildViewById(rootView, id);
			if (bestLabel == null) {
				break missingId;
			}

			id = R.id.estimated_savings;
			TextView estimatedSavings = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (estimatedSavings == null) {
				break missingId;
			}

			id = R.id.in_use_label;
			Chip inUseLabel = (Chip) ViewBindings.findChildViewById(rootView, id);
			if (inUseLabel == null) {
				break missingId;
			}

			id = R.id.primary_name;
			TextView primaryName = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (primaryName == null) {
				break missingId;
			}

			id = R.id.secondary_name;
			TextView secondaryName = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (secondaryName == null) {
				break missingId;
			}

			// Reached only after all seven lookups succeed. The cast throws ClassCastException if
			// the layout root is not a LinearLayout.
			return new AccountListItemBinding((LinearLayout) rootView, accountStatus, balance,
					bestLabel, estimatedSavings, inUseLabel, primaryName, secondaryName);
		}
		// getResourceName returns the package:type/entry form, so a row without the balance view
		// fails with a message ending in id/balance.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
