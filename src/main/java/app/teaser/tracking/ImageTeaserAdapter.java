/*
 * Renders image teasers in a delegate-based list. Items that are ImageTeaserModel get the image
 * row layout and a holder bound to that item. Each holder is built with the constructor's shared
 * title, subtitle and click listener.
 */
package app.teaser.tracking;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralevan.insights.insights.R;
import com.dralevan.insights.personetics.teaser.view.BaseTeaserView;

import app.insights.teaser.TeaserModel;
import teasers.BannerData;
import teasers.ImageTeaserModel;
import app.teaser.ImageTeaserHolder;

import java.util.List;

public class ImageTeaserAdapter extends com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate<BannerData, TeaserModel, ImageTeaserHolder> {

    private final String titleText;
    private final String subtitleText;
    private final BaseTeaserView.TeaserClickListener teaserCallback;

    public ImageTeaserAdapter(String titleText,
                              String subtitleText,
                              BaseTeaserView.TeaserClickListener teaserCallback) {
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.teaserCallback = teaserCallback;
    }

    @Override
    protected boolean isForViewType(TeaserModel item, List<TeaserModel> items, int position) {
        // A true result routes the item to this delegate's create and bind methods; other teaser
        // types go to other delegates.
        return item instanceof ImageTeaserModel;
    }

    @Override
    protected void onBindViewHolder(BannerData item, ImageTeaserHolder holder, List<Object> payloads) {
        // Safe to cast because isForViewType accepted this item before it was routed here.
        holder.bind((ImageTeaserModel) item);
    }

    @Override
    protected ImageTeaserHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false, so the parent provides only layout params and the list adds the
        // row.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ins_listitem_teaser_image, parent, false);
        return new ImageTeaserHolder(view, titleText, subtitleText, teaserCallback);
    }
}
