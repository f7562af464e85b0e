/*
 * View holder for SingleFigureTeaserModel items. It finds the SingleFigureTeaserView with id
 * teaser once and returns that view from createTeaserView.
 */
package app.teaser;

import android.view.View;

import teasers.SingleFigureTeaserModel;

import com.dralevan.insights.insights.R;
import com.dralevan.insights.personetics.teaser.view.BaseTeaserView;
import com.dralevan.insights.personetics.teaser.view.SingleFigureTeaserView;

public class SingleFigureTeaserHolder extends TeaserViewHolder<SingleFigureTeaserModel, SingleFigureTeaserView> {

    private SingleFigureTeaserView teaserView;

    public SingleFigureTeaserHolder(
                                    View itemView,
                                    String pageName,
                                    String siteSection,
                                    BaseTeaserView.TeaserClickListener teaserClickListener) {

        super(itemView, pageName, siteSection, teaserClickListener);

        // itemView must hold a SingleFigureTeaserView under this id, or the cast throws
        // ClassCastException.
        teaserView = (SingleFigureTeaserView) itemView.findViewById(R.id.teaser);
    }

    @Override
    public SingleFigureTeaserView createTeaserView() {

        // Returns the view cached at construction rather than building a new one.
        return teaserView;
    }

}
