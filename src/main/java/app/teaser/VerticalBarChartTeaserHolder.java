/*
 * View holder for VerticalBarChartTeaserModel items. It looks up the VerticalBarChartTeaserView
 * with id teaser once into a final field and returns it from createTeaserView.
 */
package app.teaser;

import android.view.View;

import teasers.VerticalBarChartTeaserModel;

import com.dralevan.insights.insights.R;
import com.dralevan.insights.personetics.teaser.view.BaseTeaserView;
import com.dralevan.insights.personetics.teaser.view.VerticalBarChartTeaserView;

public class VerticalBarChartTeaserHolder extends TeaserViewHolder<VerticalBarChartTeaserModel, VerticalBarChartTeaserView> {

    private final VerticalBarChartTeaserView teaserView;

    public VerticalBarChartTeaserHolder(
                                        View itemView,
                                        String pageName,
                                        String siteSection,
                                        BaseTeaserView.TeaserClickListener teaserClickListener) {

        super(itemView, pageName, siteSection, teaserClickListener);

        // The layout given as itemView must contain a VerticalBarChartTeaserView under this id, or
        // the cast throws ClassCastException.
        teaserView = (VerticalBarChartTeaserView) itemView.findViewById(R.id.teaser);
    }

    @Override
    public VerticalBarChartTeaserView createTeaserView() {

        // Always returns the same cached view, since the field is final.
        return teaserView;
    }

}
