/*
 * View holder for DoubleFigureTeaserModel items. It finds the DoubleFigureTeaserView with id
 * teaser once, in the constructor, and hands that same view back from createTeaserView.
 */
package app.teaser;

import android.view.View;

import teasers.DoubleFigureTeaserModel;

import com.dralevan.insights.insights.R;
import com.dralevan.insights.personetics.teaser.view.BaseTeaserView;
import com.dralevan.insights.personetics.teaser.view.DoubleFigureTeaserView;

public class DoubleFigureTeaserHolder extends TeaserViewHolder<DoubleFigureTeaserModel, DoubleFigureTeaserView> {

    private DoubleFigureTeaserView teaserView;

    public DoubleFigureTeaserHolder(
                                    View itemView,
                                    String pageName,
                                    String siteSection,
                                    BaseTeaserView.TeaserClickListener teaserClickListener) {

        super(itemView, pageName, siteSection, teaserClickListener);

        // The cast requires the layout's teaser view to be a DoubleFigureTeaserView, otherwise it
        // throws ClassCastException.
        teaserView = (DoubleFigureTeaserView) itemView.findViewById(R.id.teaser);
    }

    @Override
    public DoubleFigureTeaserView createTeaserView() {

        // Returns the cached view rather than creating one.
        return teaserView;
    }

}
