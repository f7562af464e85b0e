/*
 * View holder for ImageTeaserModel items. It looks up the ImageTeaserView with id teaser once and
 * returns it from createTeaserView.
 */
package app.teaser;

import android.view.View;

import teasers.ImageTeaserModel;

import com.dralevan.insights.insights.R;
import com.dralevan.insights.personetics.teaser.view.BaseTeaserView;
import com.dralevan.insights.personetics.teaser.view.ImageTeaserView;

public class ImageTeaserHolder extends TeaserViewHolder<ImageTeaserModel, ImageTeaserView> {

    private ImageTeaserView teaserView;

    public ImageTeaserHolder(
                             View itemView,
                             String pageName,
                             String siteSection,
                             BaseTeaserView.TeaserClickListener teaserClickListener) {

        super(itemView, pageName, siteSection, teaserClickListener);

        // The cast fails with ClassCastException if the teaser view in the layout is not an
        // ImageTeaserView.
        teaserView = (ImageTeaserView) itemView.findViewById(R.id.teaser);
    }

    @Override
    public ImageTeaserView createTeaserView() {

        // Returns the view cached by the constructor.
        return teaserView;
    }

}
