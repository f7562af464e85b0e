/*
 * View holder for PinChartTeaserModel items. It captures the PinChartTeaserView with id teaser
 * once and returns it from createTeaserView.
 */
package app.teaser;

import android.view.View;

import teasers.PinChartTeaserModel;

import com.dralevan.insights.insights.R;
import com.dralevan.insights.personetics.teaser.view.BaseTeaserView;
import com.dralevan.insights.personetics.teaser.view.PinChartTeaserView;

public class PinChartTeaserHolder extends TeaserViewHolder<PinChartTeaserModel, PinChartTeaserView> {

    private PinChartTeaserView teaserView;

    public PinChartTeaserHolder(
                                View itemView,
                                String pageName,
                                String siteSection,
                                BaseTeaserView.TeaserClickListener teaserClickListener) {

        super(itemView, pageName, siteSection, teaserClickListener);

        // The layout's teaser view must be a PinChartTeaserView, or this cast throws
        // ClassCastException.
        teaserView = (PinChartTeaserView) itemView.findViewById(R.id.teaser);
    }

    @Override
    public PinChartTeaserView createTeaserView() {

        // Hands back the view found in the constructor instead of creating one.
        return teaserView;
    }

}
