/*
 * View holder for PieChartTeaserModel items. It finds the PieChartTeaserView with id teaser at
 * construction and returns that view from createTeaserView.
 */
package app.teaser;

import android.view.View;

import teasers.PieChartTeaserModel;

import com.dralevan.insights.insights.R;
import com.dralevan.insights.personetics.teaser.view.BaseTeaserView;
import com.dralevan.insights.personetics.teaser.view.PieChartTeaserView;

public class PieChartTeaserHolder extends TeaserViewHolder<PieChartTeaserModel, PieChartTeaserView> {

    private PieChartTeaserView teaserView;

    public PieChartTeaserHolder(
                                View itemView,
                                String pageName,
                                String siteSection,
                                BaseTeaserView.TeaserClickListener teaserClickListener) {

        super(itemView, pageName, siteSection, teaserClickListener);

        // The cast requires the teaser view to be a PieChartTeaserView, otherwise it throws
        // ClassCastException.
        teaserView = (PieChartTeaserView) itemView.findViewById(R.id.teaser);
    }

    @Override
    public PieChartTeaserView createTeaserView() {

        // Returns the same cached instance on every call.
        return teaserView;
    }

}
