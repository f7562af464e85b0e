/*
 * View holder for LineChartTeaserModel items. It resolves the LineChartTeaserView with id teaser
 * when constructed and serves it from createTeaserView.
 */
package app.teaser;

import android.view.View;

import teasers.LineChartTeaserModel;

import com.dralevan.insights.insights.R;
import com.dralevan.insights.personetics.teaser.view.BaseTeaserView;
import com.dralevan.insights.personetics.teaser.view.LineChartTeaserView;

public class LineChartTeaserHolder extends TeaserViewHolder<LineChartTeaserModel, LineChartTeaserView> {

    private LineChartTeaserView teaserView;

    public LineChartTeaserHolder(
                                 View itemView,
                                 String pageName,
                                 String siteSection,
                                 BaseTeaserView.TeaserClickListener teaserClickListener) {

        super(itemView, pageName, siteSection, teaserClickListener);

        // itemView must contain a LineChartTeaserView under this id, otherwise the cast throws
        // ClassCastException.
        teaserView = (LineChartTeaserView) itemView.findViewById(R.id.teaser);
    }

    @Override
    public LineChartTeaserView createTeaserView() {

        // No new view is built; the cached lookup is returned.
        return teaserView;
    }

}
