/*
 * View holder for HorizontalBarChartTeaserModel items. It keeps the HorizontalBarChartTeaserView
 * found under id teaser and returns it from createTeaserView.
 */
package app.teaser;

import android.view.View;

import teasers.HorizontalBarChartTeaserModel;

import com.dralevan.insights.insights.R;
import com.dralevan.insights.personetics.teaser.view.BaseTeaserView;
import com.dralevan.insights.personetics.teaser.view.HorizontalBarChartTeaserView;

public class HorizontalBarChartTeaserHolder extends TeaserViewHolder<HorizontalBarChartTeaserModel, HorizontalBarChartTeaserView> {

    private HorizontalBarChartTeaserView teaserView;

    public HorizontalBarChartTeaserHolder(
                                          View itemView,
                                          String pageName,
                                          String siteSection,
                                          BaseTeaserView.TeaserClickListener teaserClickListener) {

        super(itemView, pageName, siteSection, teaserClickListener);

        // The layout passed as itemView must hold a HorizontalBarChartTeaserView under this id, or
        // the cast throws ClassCastException.
        teaserView = (HorizontalBarChartTeaserView) itemView.findViewById(R.id.teaser);
    }

    @Override
    public HorizontalBarChartTeaserView createTeaserView() {

        // Repeated calls return the one instance found at construction.
        return teaserView;
    }

}
