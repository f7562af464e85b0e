/*
 * Adapter delegate that renders the BannerItem entries of a TeaserModel list as banner rows. The
 * adapter calls isForViewType for each position. Matching items get a PersoneticsTeaserViewHolder
 * inflated from the banner layout, and each one is bound by passing the item to its holder. The
 * banner key, placement and click listener given at construction go to every holder it creates.
 */
package app.adobe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dralevan.insights.insights.R;
import com.dralevan.insights.personetics.teaser.view.BaseTeaserView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import app.insights.teaser.TeaserModel;

import java.util.List;

public class TeaserViewEvent
    extends AbsListItemAdapterDelegate<BannerItem, TeaserModel, PersoneticsTeaserViewHolder> {

    private final String bannerKey;
    private final String placement;
    private final BaseTeaserView.TeaserClickListener listener;

    public TeaserViewEvent(
        String bannerKey,
        String placement,
        BaseTeaserView.TeaserClickListener listener
    ) {
        this.bannerKey = bannerKey;
        this.placement = placement;
        this.listener = listener;
    }

    @Override
    protected boolean isForViewType(TeaserModel item, List<TeaserModel> items, int position) {
        // Any other TeaserModel is left to the adapter's other delegates.
        return item instanceof BannerItem;
    }

    @Override
    protected void onBindViewHolder(BannerItem item, PersoneticsTeaserViewHolder holder, List<Object> payloads) {
        holder.bind(item);
    }

    @Override
    protected PersoneticsTeaserViewHolder onCreateViewHolder(ViewGroup parent) {
        final Context context = parent.getContext();
        // Inflates with attachToRoot false because the RecyclerView attaches the row itself.
        return new PersoneticsTeaserViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.ins_listitem_adobe_banner,
                parent,
                false),
            bannerKey,
            placement,
            this.listener
        );
    }
}
