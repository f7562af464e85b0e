/*
 * Lists CD early-withdrawal penalties as rows that pair a duration with an interest penalty.
 * onCreateViewHolder inflates the penalty row layout into a holder bound by Butter Knife.
 * onBindViewHolder passes the item at the position through the static bindHolder to bindDetails.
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

public class PenaltyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> { 
	/**
	 * Stored by reference, so getItemCount and binding read the caller's list as it currently
	 * stands.
	 */
	private final List<CDItem> items;

	public PenaltyRecyclerAdapter(List<CDItem> viewModelItems) {
	   items = viewModelItems;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
	   Context context = parent.getContext();
	   LayoutInflater inflater = LayoutInflater.from(context);
	   // Not attached to the parent here, since RecyclerView adds the row itself.
	   View view = inflater.inflate(R.layout.list_cd_penalty_item, parent, false);

	   return new PenaltyHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
	   // The cast holds because every holder is created by onCreateViewHolder as a PenaltyHolder.
	   PenaltyHolder.bindHolder((PenaltyHolder) holder, items.get(position));
	}

	@Override
	public int getItemCount() {
	   return items.size();
	}

	class PenaltyHolder extends RecyclerView.ViewHolder {
	   @BindView(R.id.penalty_duration)
	   TextView durationText;

	   @BindView(R.id.penalty_interest)
	   TextView interestText;

	   PenaltyHolder(final View parent) {
	       super(parent);

	       ButterKnife.bind(this, parent);
	   }

	   private void bindDetails(final CDItem item) {
	       // The item's title supplies the duration text and its description supplies the interest
	       // text.
	       durationText.setText(item.getTitle());
	       interestText.setText(item.getDescription());
	   }

		static void bindHolder(final PenaltyHolder holder, final CDItem item) {
	       holder.bindDetails(item);
	   }
	}
}
