/*
 * Renders horizontal bar chart teasers in a delegate-based list. Items that are
 * HorizontalBarChartTeaserModel get the horizontal bar chart row layout and a holder bound to that
 * item. Every holder is built with the same title, subtitle and click listener given to the
 * constructor.
 */
package app.teaser.tracking;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralevan.insights.insights.R;
import com.dralevan.insights.personetics.teaser.view.BaseTeaserView;

import app.insights.teaser.TeaserModel;
import teasers.BannerData;
import teasers.HorizontalBarChartTeaserModel;
import app.teaser.HorizontalBarChartTeaserHolder;

import java.util.List;

public class HorizontalBarChartTeaserAdapter extends com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate<BannerData, TeaserModel, HorizontalBarChartTeaserHolder> {

    private final String titleText;
    private final String subtitleText;
    private final BaseTeaserView.TeaserClickListener teaserCallback;

    public HorizontalBarChartTeaserAdapter(String titleText,
                                           String subtitleText,
                                           BaseTeaserView.TeaserClickListener teaserCallback) {
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.teaserCallback = teaserCallback;
    }

    @Override
    protected boolean isForViewType(TeaserModel item, List<TeaserModel> items, int position) {
        // Returning true sends this item to this delegate's create and bind steps; any other
        // teaser kind is left to another delegate.
        return item instanceof HorizontalBarChartTeaserModel;
    }

    @Override
    protected void onBindViewHolder(BannerData item, HorizontalBarChartTeaserHolder holder, List<Object> payloads) {
        // The cast holds because the item was routed here only after isForViewType accepted it.
        holder.bind((HorizontalBarChartTeaserModel) item);
    }

    @Override
    protected HorizontalBarChartTeaserHolder onCreateViewHolder(ViewGroup parent) {
        // Inflating with attachToRoot false lets the parent supply layout params while the list
        // adds the row itself.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ins_listitem_teaser_horizontal_bar_chart, parent, false);
        return new HorizontalBarChartTeaserHolder(view, titleText, subtitleText, teaserCallback);
    }
}
