/*
 * Abstract RecyclerView view holder tied to a TeaserModel subtype; subclasses pass their item view
 * straight up.
 */
package app.insights.teaser;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewHolderBase<T extends TeaserModel> extends RecyclerView.ViewHolder {

    protected ViewHolderBase(View itemView) {
        super(itemView);
    }
}
