/*
 * Finds the duration and interest text views of a CD penalty row and stores them in the holder.
 * unbind nulls them again and throws if called a second time.
 */
package com.dralevan.MobileBanking.accounts.manage.cd.adapters;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;


public class PenaltyRecyclerAdapter$PenaltyHolder_ViewBinding implements Unbinder {
	private PenaltyRecyclerAdapter.PenaltyHolder target;

	public PenaltyRecyclerAdapter$PenaltyHolder_ViewBinding(PenaltyRecyclerAdapter.PenaltyHolder target, View source) {
		this.target = target;

		// Fails with an error naming the field if either id is missing from the view or does not
		// point to a TextView.
		target.durationText = Utils.findRequiredViewAsType(source, R.id.penalty_duration, "field 'durationText'", TextView.class);
		target.interestText = Utils.findRequiredViewAsType(source, R.id.penalty_interest, "field 'interestText'", TextView.class);
	}

	@Override
	public void unbind() {
		PenaltyRecyclerAdapter.PenaltyHolder target = this.target;
		// A null target means the bindings were already cleared by an earlier unbind.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			this.target = null;

			target.durationText = null;
			target.interestText = null;
		}
	}
}
