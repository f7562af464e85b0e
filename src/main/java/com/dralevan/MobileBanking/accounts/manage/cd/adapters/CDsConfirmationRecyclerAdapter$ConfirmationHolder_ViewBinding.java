/*
 * Looks up the title and info text views in a CD confirmation row and stores them in the holder's
 * fields. unbind nulls those fields again, and it can run only once for each instance.
 */
package com.dralevan.MobileBanking.accounts.manage.cd.adapters;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dralevan.R;


public class CDsConfirmationRecyclerAdapter$ConfirmationHolder_ViewBinding implements Unbinder {
	private CDsConfirmationRecyclerAdapter.ConfirmationHolder target;

	public CDsConfirmationRecyclerAdapter$ConfirmationHolder_ViewBinding(CDsConfirmationRecyclerAdapter.ConfirmationHolder target, View source) {
		this.target = target;

		// findRequiredViewAsType fails with an error naming this field if the id is missing from
		// the view or points to a view that is not a TextView, so the row layout must contain both
		// views.
		target.renewalTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'renewalTitle'", TextView.class);
		target.renewalInfo = Utils.findRequiredViewAsType(source, com.dralevan.MobileBanking.R.id.info, "field 'renewalInfo'", TextView.class);
	}

	@Override
	public void unbind() {
		CDsConfirmationRecyclerAdapter.ConfirmationHolder target = this.target;
		// unbind sets target to null on its first call, so a second call reaches this branch and
		// throws.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			this.target = null;

			target.renewalTitle = null;
			target.renewalInfo = null;
		}
	}
}
