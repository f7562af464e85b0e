/*
 * View holder for SimpleTextTeaserModel items. It looks up the SimpleTextTeaserView with id teaser
 * in the constructor and returns it from createTeaserView.
 */
package app.teaser;

import android.view.View;

import teasers.SimpleTextTeaserModel;

import com.dralevan.insights.insights.R;
import com.dralevan.insights.personetics.teaser.view.BaseTeaserView;
import com.dralevan.insights.personetics.teaser.view.SimpleTextTeaserView;

public class SimpleTextTeaserHolder extends TeaserViewHolder<SimpleTextTeaserModel, SimpleTextTeaserView> {

    private SimpleTextTeaserView teaserView;

    public SimpleTextTeaserHolder(
                                  View itemView,
                                  String pageName,
                                  String siteSection,
                                  BaseTeaserView.TeaserClickListener teaserClickListener) {

        super(itemView, pageName, siteSection, teaserClickListener);

        // The cast throws ClassCastException unless the view under this id is a
        // SimpleTextTeaserView.
        teaserView = (SimpleTextTeaserView) itemView.findViewById(R.id.teaser);
    }

    @Override
    public SimpleTextTeaserView createTeaserView() {

        // Returns the cached view, so every call yields the same instance.
        return teaserView;
    }

}
