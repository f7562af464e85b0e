/*
 * Lists beneficiary names as rows of the accountinfo_listitem layout, one row per array element.
 * Each row shows its name in the left text view and hides the right one.
 */
package com.dralevan.MobileBanking.accounts.manage.beneficiary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevan.MobileBanking.R;

public class BeneficiaryAdapter extends RecyclerView.Adapter<BeneficiaryAdapter.NamesHolder> {

    /**
     * Read by NamesHolder, which is a non-static inner class so it can index this array directly.
     */
    private final String[] names;

    public BeneficiaryAdapter(String[] names) {
        this.names = names;
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    @Override
    public void onBindViewHolder(NamesHolder holder, int position) {
        // position lies in 0..names.length-1, as bounded by getItemCount.
        holder.bind(position);
    }

    @Override
    public NamesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.accountinfo_listitem, parent, false);
        return new NamesHolder(v);
    }

    public class NamesHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textview_accountdetails_lefttext)
        TextView txtLabel;
        @BindView(R.id.textview_accountdetails_righttext)
        TextView txtDescription;

        NamesHolder(View itemView) {
            super(itemView);
            // ButterKnife fills txtLabel and txtDescription through the NamesHolder binding class.
            ButterKnife.bind(this, itemView);
        }

        void bind(int position) {
            txtLabel.setText(names[position]);
            // GONE rather than INVISIBLE, so the hidden column takes no space in the row.
            txtDescription.setVisibility(View.GONE);
        }
    }

}
