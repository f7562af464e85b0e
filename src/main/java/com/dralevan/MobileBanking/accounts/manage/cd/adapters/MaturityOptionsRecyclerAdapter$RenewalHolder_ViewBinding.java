/*
 * Finds the title and info text views of a maturity option row and stores them in the holder.
 * unbind nulls both fields again and can run only once for each instance.
 */
package com.dralevan.MobileBanking.accounts.manage.cd.adapters;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dralevan.R;


public class MaturityOptionsRecyclerAdapter$RenewalHolder_ViewBinding implements Unbinder {
	private MaturityOptionsRecyclerAdapter.RenewalHolder target;

	public MaturityOptionsRecyclerAdapter$RenewalHolder_ViewBinding(MaturityOptionsRecyclerAdapter.RenewalHolder target, View source) {
		this.target = target;

		// The lookup fails with an error naming this field if the id is absent from the view or
		// points to a view that is not a TextView.
		target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
		target.infoText = Utils.findRequiredViewAsType(source, com.dralevan.MobileBanking.R.id.info, "field 'infoText'", TextView.class);
	}

	@Override
	public void unbind() {
		MaturityOptionsRecyclerAdapter.RenewalHolder target = this.target;
		// The first unbind cleared target, so a second call throws here.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			this.target = null;

			target.titleText = null;
			target.infoText = null;
		}
	}
}
