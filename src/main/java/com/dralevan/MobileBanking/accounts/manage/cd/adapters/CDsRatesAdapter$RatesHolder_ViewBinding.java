/*
 * Finds the title, info and table views of a CD rates card and stores them in the holder. unbind
 * then nulls those fields so the holder stops referring to the views.
 */
package com.dralevan.MobileBanking.accounts.manage.cd.adapters;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;


public class CDsRatesAdapter$RatesHolder_ViewBinding implements Unbinder {
	private CDsRatesAdapter.RatesHolder target;

	public CDsRatesAdapter$RatesHolder_ViewBinding(CDsRatesAdapter.RatesHolder target, View source) {
		this.target = target;

		target.ratesTitle = Utils.findRequiredViewAsType(source, R.id.cd_rates_title, "field 'ratesTitle'", TextView.class);
		target.ratesInfo = Utils.findRequiredViewAsType(source, R.id.cd_rates_info, "field 'ratesInfo'", TextView.class);
		// The table is fetched as a TableLayout, so a view of any other type under this id fails
		// the lookup.
		target.ratesTable = Utils.findRequiredViewAsType(source, R.id.cd_rates_table_layout, "field 'ratesTable'", TableLayout.class);
	}

	@Override
	public void unbind() {
		CDsRatesAdapter.RatesHolder target = this.target;
		// target is cleared by the first unbind, so calling unbind again throws here.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			this.target = null;

			target.ratesTitle = null;
			target.ratesInfo = null;
			target.ratesTable = null;
		}
	}
}
