/*
 * Shows a list of CD items as rows, with each row putting an item's title in one text view and its
 * description in the other. onCreateViewHolder inflates the row layout and wraps it in a holder
 * whose views Butter Knife binds. onBindViewHolder passes the item at the row's position through
 * the holder's static bindHolder to bindDetails, which sets both texts.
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

public class CDsConfirmationRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * The list is stored by reference, so getItemCount and binding read the caller's list as it
	 * currently stands.
	 */
	private final List<CDItem> items;

	public CDsConfirmationRecyclerAdapter(List<CDItem> viewModelItems) {
		items = viewModelItems;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
		Context context = parent.getContext();
		LayoutInflater inflater = LayoutInflater.from(context);
		// attachToRoot is false because RecyclerView adds the row itself. The parent is passed so
		// the root's layout params are resolved against it.
		View view = inflater.inflate(R.layout.list_cd_confirmation_item, parent, false);

		return new ConfirmationHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder only ever creates ConfirmationHolder
		// instances.
		ConfirmationHolder.bindHolder((ConfirmationHolder) holder, items.get(position));
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	class ConfirmationHolder extends RecyclerView.ViewHolder {
		@BindView(com.dralevan.R.id.title)
		TextView renewalTitle;

		@BindView(R.id.info)
		TextView renewalInfo;

		ConfirmationHolder(final View parent) {
			super(parent);

			// Views are looked up once per holder here, so rebinding a recycled holder only
			// replaces the text.
			ButterKnife.bind(this, parent);
		}

		private void bindDetails(final CDItem item) {
			renewalTitle.setText(item.getTitle());
			renewalInfo.setText(item.getDescription());
		}

		static void bindHolder(final ConfirmationHolder holder, final CDItem item) {
			holder.bindDetails(item);
		}
	}
}
