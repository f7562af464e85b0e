/*
 * Renders simple text teasers in a delegate-based list. Items that are SimpleTextTeaserModel get
 * the simple text row layout and a holder bound to that item. Every holder shares the title,
 * subtitle and click listener given to the constructor.
 */
package app.teaser.tracking;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralevan.insights.insights.R;
import com.dralevan.insights.personetics.teaser.view.BaseTeaserView;

import app.insights.teaser.TeaserModel;
import teasers.BannerData;
import teasers.SimpleTextTeaserModel;
import app.teaser.SimpleTextTeaserHolder;

import java.util.List;

public class SimpleTextTeaserAdapter extends com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate<BannerData, TeaserModel, SimpleTextTeaserHolder> {

    private final String titleText;
    private final String subtitleText;
    private final BaseTeaserView.TeaserClickListener teaserCallback;

    public SimpleTextTeaserAdapter(String titleText,
                                   String subtitleText,
                                   BaseTeaserView.TeaserClickListener teaserCallback) {
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.teaserCallback = teaserCallback;
    }

    @Override
    protected boolean isForViewType(TeaserModel item, List<TeaserModel> items, int position) {
        // Returning true claims the item for this delegate's create and bind methods; other teaser
        // kinds go to other delegates.
        return item instanceof SimpleTextTeaserModel;
    }

    @Override
    protected void onBindViewHolder(BannerData item, SimpleTextTeaserHolder holder, List<Object> payloads) {
        // The cast relies on isForViewType having accepted this item before it was routed here.
        holder.bind((SimpleTextTeaserModel) item);
    }

    @Override
    protected SimpleTextTeaserHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false so the parent gives layout params and the list adds the
        // row itself.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ins_listitem_teaser_simple_text, parent, false);
        return new SimpleTextTeaserHolder(view, titleText, subtitleText, teaserCallback);
    }
}
