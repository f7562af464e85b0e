/*
 * Renders vertical bar chart teasers in a delegate-based list. Items that are
 * VerticalBarChartTeaserModel get the vertical bar chart row layout and a holder bound to that
 * item. Every holder shares the title, subtitle and click listener passed to the constructor.
 */
package app.teaser.tracking;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralevan.insights.insights.R;
import com.dralevan.insights.personetics.teaser.view.BaseTeaserView;

import app.insights.teaser.TeaserModel;
import teasers.BannerData;
import teasers.VerticalBarChartTeaserModel;
import app.teaser.VerticalBarChartTeaserHolder;

import java.util.List;

public class VerticalBarChartTeaserAdapter extends com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate<BannerData, TeaserModel, VerticalBarChartTeaserHolder> {

    private final String titleText;
    private final String subtitleText;
    private final BaseTeaserView.TeaserClickListener teaserCallback;

    public VerticalBarChartTeaserAdapter(String titleText,
                                         String subtitleText,
                                         BaseTeaserView.TeaserClickListener teaserCallback) {
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.teaserCallback = teaserCallback;
    }

    @Override
    protected boolean isForViewType(TeaserModel item, List<TeaserModel> items, int position) {
        // Returning true claims the item for this delegate's create and bind methods; other teaser
        // kinds are left to other delegates.
        return item instanceof VerticalBarChartTeaserModel;
    }

    @Override
    protected void onBindViewHolder(BannerData item, VerticalBarChartTeaserHolder holder, List<Object> payloads) {
        // The cast relies on isForViewType having accepted this item before it was routed here.
        holder.bind((VerticalBarChartTeaserModel) item);
    }

    @Override
    protected VerticalBarChartTeaserHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false so the parent supplies layout params and the list adds
        // the row itself.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ins_listitem_teaser_vertical_bar_chart, parent, false);
        return new VerticalBarChartTeaserHolder(view, titleText, subtitleText, teaserCallback);
    }
}
