/*
 * Shows a list of MarketIndex rows in a RecyclerView, each row giving the name, the last value,
 * and the change with its percent. The owner passes the list in through setIndices and must call a
 * notify method itself. Row taps go back to the OnIndexClickListener given to the constructor,
 * along with the tapped MarketIndex. Creating a row stores the parent's Context, which row binding
 * later uses to choose the change color.
 */
package com.dralevan.MobileBanking.evlaRo.research.indices;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevan.MobileBanking.R;

import app.util3.CurrencyFormatter;
import app.util3.NumberFormatter;

import marketdata.MarketIndex;

import app.support.ViewStyler;

import java.util.List;

public class IndicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final OnIndexClickListener listener;

    /**
     * Set in onCreateViewHolder, so it exists only once a row has been created; bindIndex reads it
     * for the change text color.
     */
    private Context context;

    private List<MarketIndex> indices;

    IndicesAdapter(OnIndexClickListener listener) {
        this.listener = listener;
    }

    public void setIndices(List<MarketIndex> indices) {
        this.indices = indices;
    }

    @Override
    public int getItemCount() {

        // Before setIndices is called, or after it is given null, the list shows zero rows instead
        // of failing.
        return indices != null ? indices.size() : 0;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Holders come only from onCreateViewHolder below, which creates nothing but IndexHolder,
        // so this cast holds.
        IndexHolder indexHolder = (IndexHolder) holder;
        indexHolder.bindHolder(indexHolder, indices.get(position));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_markets_indices, parent, false);
        return new IndexHolder(view);

    }

    class IndexHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.text_position_recentquotes)
        TextView position;
        @BindView(R.id.text_last_recentquotes)
        TextView last;
        @BindView(R.id.text_chang_recentquotes)
        TextView change;

        IndexHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        private void bindIndex(MarketIndex index) {

            // A missing name shows as an empty label instead of the text "null".
            position.setText(index.getName() == null ? "" : index.getName());
            last.setText(CurrencyFormatter.formatNumberPrecise(index.getLast(), false));
            change.setTextColor(ViewStyler.getChangeTextColor(context, index.getChange()));
            // Builds text of the form "<change> (<percent>)" from the two formatted values.
            String changeText = NumberFormatter.formatNullable(index.getChange()) + " (" + NumberFormatter.formatPercent(index.getChangePercent()) + ")";
            change.setText(changeText);

        }

        @Override
        public void onClick(View v) {

            int adapterPosition = getAdapterPosition();
            // A tap can arrive while the row is being removed or rebound, when it has no adapter
            // position; returning early avoids calling indices.get(-1).
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onIndexClick(indices.get(adapterPosition));

        }

        /**
         * Entry point so onBindViewHolder can bind without reaching into the private
         * bindIndex.
         */
        void bindHolder(IndexHolder holder, MarketIndex index) {

            holder.bindIndex(index);

        }

    }

    public interface OnIndexClickListener {
        void onIndexClick(MarketIndex index);
    }
}
