/*
 * Renders double-figure teasers in a delegate-based list. Items that are DoubleFigureTeaserModel
 * get the double-figure row layout and a holder bound to that item. Each holder is built with the
 * title, subtitle and click listener shared from the constructor.
 */
package app.teaser.tracking;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralevan.insights.insights.R;
import com.dralevan.insights.personetics.teaser.view.BaseTeaserView;

import app.insights.teaser.TeaserModel;
import teasers.BannerData;
import teasers.DoubleFigureTeaserModel;
import app.teaser.DoubleFigureTeaserHolder;

import java.util.List;

public class DoubleFigureTeaserAdapter extends com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate<BannerData, TeaserModel, DoubleFigureTeaserHolder> {

    private final String titleText;
    private final String subtitleText;
    private final BaseTeaserView.TeaserClickListener teaserCallback;

    public DoubleFigureTeaserAdapter(String titleText,
                                     String subtitleText,
                                     BaseTeaserView.TeaserClickListener teaserCallback) {
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.teaserCallback = teaserCallback;
    }

    @Override
    protected boolean isForViewType(TeaserModel item, List<TeaserModel> items, int position) {
        // Returning true routes this item to this delegate's create and bind methods; other teaser
        // kinds are left to other delegates.
        return item instanceof DoubleFigureTeaserModel;
    }

    @Override
    protected void onBindViewHolder(BannerData item, DoubleFigureTeaserHolder holder, List<Object> payloads) {
        // The cast holds because an item reaches this delegate only after isForViewType accepted
        // it.
        holder.bind((DoubleFigureTeaserModel) item);
    }

    @Override
    protected DoubleFigureTeaserHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout params and the list adds the
        // view itself.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ins_listitem_teaser_double_figure, parent, false);
        return new DoubleFigureTeaserHolder(view, titleText, subtitleText, teaserCallback);
    }
}
