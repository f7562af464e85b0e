/*
 * Contract a sticky header decoration uses to build, bind and group headers.
 */
package app.sticky.header;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyHeaderAdapter<VH extends RecyclerView.ViewHolder> {

    int getItemCount();

    VH createViewHolder(ViewGroup parent);

    void bindViewHolder(VH holder, int position);

    /**
     * Negative ids mean no header; neighbours with equal ids share one.
     */
    long getHeaderId(int position);
}
