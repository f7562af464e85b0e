/*
 * Lists CD maturity options as rows, putting each item's title and description into the row's two
 * text views. onCreateViewHolder inflates the row layout into a holder bound by Butter Knife.
 * onBindViewHolder sends the item at the position through the holder's static bindHolder to
 * bindDetails.
 */
package com.dralevan.MobileBanking.accounts.manage.cd.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevan.MobileBanking.R;

import java.util.List;

import model.CDItem;

public class MaturityOptionsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Kept by reference, so row count and binding always read the caller's current list.
	 */
	private final List<CDItem> items;

	public MaturityOptionsRecyclerAdapter(List<CDItem> viewModelItems) {
		items = viewModelItems;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
		Context context = parent.getContext();
		LayoutInflater inflater = LayoutInflater.from(context);
		// attachToRoot is false because RecyclerView attaches the row, while parent still supplies
		// layout params.
		View view = inflater.inflate(R.layout.list_maturity_option_item, parent, false);

		return new RenewalHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Only RenewalHolder is ever created by this adapter, so the cast holds.
		RenewalHolder.bindHolder((RenewalHolder) holder, items.get(position));
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	class RenewalHolder extends RecyclerView.ViewHolder {
		@BindView(com.dralevan.R.id.title)
		TextView titleText;

		@BindView(R.id.info)
		TextView infoText;

		RenewalHolder(final View parent) {
			super(parent);

			// Views are resolved once per holder, and later binds only set the text.
			ButterKnife.bind(this, parent);
		}

		private void bindDetails(final CDItem item) {
			titleText.setText(item.getTitle());
			infoText.setText(item.getDescription());
		}

		static void bindHolder(final RenewalHolder holder, final CDItem item) {
			holder.bindDetails(item);
		}
	}
}
