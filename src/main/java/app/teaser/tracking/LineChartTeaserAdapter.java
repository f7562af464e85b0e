/*
 * Renders line chart teasers in a delegate-based list. Items that are LineChartTeaserModel get the
 * line chart row layout and a holder bound to that item. All holders share the title, subtitle and
 * click listener passed to the constructor.
 */
package app.teaser.tracking;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralevan.insights.insights.R;
import com.dralevan.insights.personetics.teaser.view.BaseTeaserView;

import app.insights.teaser.TeaserModel;
import teasers.BannerData;
import teasers.LineChartTeaserModel;
import app.teaser.LineChartTeaserHolder;

import java.util.List;

public class LineChartTeaserAdapter extends com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate<BannerData, TeaserModel, LineChartTeaserHolder> {

    private final String titleText;
    private final String subtitleText;
    private final BaseTeaserView.TeaserClickListener teaserCallback;

    public LineChartTeaserAdapter(String titleText,
                                  String subtitleText,
                                  BaseTeaserView.TeaserClickListener teaserCallback) {
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.teaserCallback = teaserCallback;
    }

    @Override
    protected boolean isForViewType(TeaserModel item, List<TeaserModel> items, int position) {
        // Returning true claims the item for this delegate's create and bind methods; other teaser
        // kinds fall to other delegates.
        return item instanceof LineChartTeaserModel;
    }

    @Override
    protected void onBindViewHolder(BannerData item, LineChartTeaserHolder holder, List<Object> payloads) {
        // The cast relies on isForViewType having accepted this item before it was routed here.
        holder.bind((LineChartTeaserModel) item);
    }

    @Override
    protected LineChartTeaserHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false so the parent supplies layout params and the list adds
        // the row itself.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ins_listitem_teaser_line_chart, parent, false);
        return new LineChartTeaserHolder(view, titleText, subtitleText, teaserCallback);
    }
}
