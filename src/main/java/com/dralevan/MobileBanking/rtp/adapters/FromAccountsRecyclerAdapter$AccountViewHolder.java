/*
 * Declares a field-less RecyclerView view holder created through a protected no-argument
 * constructor.
 */
package com.dralevan.MobileBanking.rtp.adapters;

import androidx.recyclerview.widget.RecyclerView;

class FromAccountsRecyclerAdapter$AccountViewHolder extends RecyclerView.ViewHolder {
    protected FromAccountsRecyclerAdapter$AccountViewHolder() {
        super(null);
    }
}
