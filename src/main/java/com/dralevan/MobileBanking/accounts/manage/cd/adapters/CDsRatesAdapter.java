/*
 * Renders one card for each CD rate category, showing the category name, an optional fixed
 * description and an APY table built by CdRateTableBuilder from that category's rates. The Context
 * is captured in onCreateViewHolder and reused while binding, so binding relies on a holder having
 * been created first. bindRates picks the category for the position and takes the column layout
 * from the first rate. It then adds a spanning header row, a column header row, a divider and the
 * rate rows. Last, it puts a description of the table's size on the header row for accessibility.
 */
package com.dralevan.MobileBanking.accounts.manage.cd.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.account.support.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.accounts.manage.cd.CdRateTableBuilder;

import java.util.ArrayList;
import java.util.HashMap;

import rates.CDRate;

public class CDsRatesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Keyed by category name, with each list holding one card's rates. Binding reads element 0 of
	 * a list, so an empty list throws.
	 */
	private final HashMap<String, ArrayList<CDRate>> rates;
	/**
	 * Set from the parent in onCreateViewHolder. bindRates and getRateDescription both read it.
	 */
	private Context context;

	public CDsRatesAdapter(HashMap<String, ArrayList<CDRate>> cdRates) {
		rates = cdRates;
	}

	private void setContext(Context ctx) {
		context = ctx;
	}

	private void bindRates(RatesHolder holder, int position) {
		CdRateTableBuilder rateTableBuilder = new CdRateTableBuilder();
		// The builder maps a position to a map key, so card order follows what getKeyAt returns.
		String rateCategory = rateTableBuilder.getKeyAt(rates, position);

		holder.ratesTitle.setText(rateCategory);

		// Visibility is set on both branches because a recycled holder may still carry the other
		// state.
		if (StringUtils.isEmpty(getRateDescription(rateCategory))) {
			holder.ratesInfo.setVisibility(View.GONE);
		} else {
			holder.ratesInfo.setVisibility(View.VISIBLE);
			holder.ratesInfo.setText(getRateDescription(rateCategory));
		}

		//check if term periods present in rates
		ArrayList<CDRate> ratesArrayList = rates.get(rateCategory);
		// Whether a term column exists, and which balance ranges head the columns, are both taken
		// from the first rate alone.
		boolean isTermPresent = rateTableBuilder.hasValidTerm(ratesArrayList.get(0));

		ArrayList<String> balanceRangeLabels = rateTableBuilder.buildBalanceRangeLabels(ratesArrayList.get(0));

		//column count == count of balance range labels + term column if present
		int columnCount = 0;
		if (balanceRangeLabels != null && balanceRangeLabels.size() > 0) {
			// For example, three balance labels plus a term give 3 + 1 = 4 columns, and no labels
			// with no term give 0.
			columnCount = balanceRangeLabels.size() + (isTermPresent ? 1 : 0);
		} else {
			columnCount = isTermPresent ? 1 : 0;
		}

		// A recycled holder still has the rows of its earlier category, so the table is cleared
		// before the rows are added again.
		holder.ratesTable.removeAllViews();
		// The header row is kept in a local so its content description can be set once
		// populateRateTable has reported the row count.
		TableRow rateHeaderRow = rateTableBuilder.createSpanningRow(getContext(), columnCount, getContext().getString(R.string.apy_header));
		holder.ratesTable.addView(rateHeaderRow);

		TableRow rateTableTermColumnRow = rateTableBuilder.createHeaderRow(getContext(), isTermPresent, balanceRangeLabels, holder.ratesTable);
		holder.ratesTable.addView(rateTableTermColumnRow);

		View divider = rateTableBuilder.createDivider(getContext());
		holder.ratesTable.addView(divider);

		// The returned row count is used only in the description built below.
		int rowCount = rateTableBuilder.populateRateTable(getContext(), holder.ratesTable, ratesArrayList, isTermPresent, balanceRangeLabels);

		//prepare rich content description for apy table
		String apyTablePlainText = getContext().getString(R.string.apy_header) + " table for " + rateCategory  + ", contains " + columnCount + " Columns and " + rowCount + " rows";
		// For "Select CD" with 4 columns and 5 rows, this reads as the APY header text followed by
		// " table for Select CD, contains 4 Columns and 5 rows".
		rateHeaderRow.setContentDescription(apyTablePlainText);
	}

	/**
	 * Maps four fixed category names to resource lines joined by newlines. Any other name yields
	 * the empty string, which bindRates treats as no description, and a null name throws from the
	 * String switch.
	 */
	private String getRateDescription(String rateCategory) {
		String rateDesc = "";
		switch (rateCategory) {
			case "No Penalty CD":
				rateDesc = context.getString(R.string.cd_apy_rate_4) + "\n" + context.getString(R.string.cd_apy_rate_2);
				break;
			case "Raise Your Rate CD":
				rateDesc = context.getString(R.string.cd_apy_rate_1) + "\n" + context.getString(R.string.cd_apy_rate_3) + "\n" + context.getString(R.string.cd_apy_rate_2);
				break;
			case "Select CD":
				rateDesc = context.getString(R.string.cd_apy_rate_1) + "\n" + context.getString(R.string.cd_apy_rate_5);
				break;
			case "High Yield CD":
				rateDesc = context.getString(R.string.cd_apy_rate_1) + "\n" + context.getString(R.string.cd_apy_rate_2);
				break;
		}
		return rateDesc;
	}

	private Context getContext() {
		return context;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
		Context context = parent.getContext();
		// Stored because bindRates and getRateDescription need a Context but are not given one.
		setContext(context);

		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.list_cd_rates, parent, false);

		return new RatesHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindRates((RatesHolder) holder, position);
	}

	@Override
	public int getItemCount() {
		// One card for each map entry.
		return rates.size();
	}

	class RatesHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.cd_rates_title)
		TextView ratesTitle;

		@BindView(R.id.cd_rates_info)
		TextView ratesInfo;

		@BindView(R.id.cd_rates_table_layout)
		TableLayout ratesTable;

		RatesHolder(final View parent) {
			super(parent);

			ButterKnife.bind(this, parent);
		}
	}
}
