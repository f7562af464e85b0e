/*
 * View holder for TransactionListTeaserModel items. It resolves the TransactionListTeaserView with
 * id teaser when constructed and returns it from createTeaserView.
 */
package app.teaser;

import android.view.View;

import teasers.TransactionListTeaserModel;

import com.dralevan.insights.insights.R;
import com.dralevan.insights.personetics.teaser.view.BaseTeaserView;
import com.dralevan.insights.personetics.teaser.view.TransactionListTeaserView;

public class TransactionListTeaserHolder extends TeaserViewHolder<TransactionListTeaserModel, TransactionListTeaserView> {

    private TransactionListTeaserView teaserView;

    public TransactionListTeaserHolder(
                                       View itemView,
                                       String pageName,
                                       String siteSection,
                                       BaseTeaserView.TeaserClickListener teaserClickListener) {

        super(itemView, pageName, siteSection, teaserClickListener);

        // The cast requires the layout's teaser view to be a TransactionListTeaserView, otherwise
        // it throws ClassCastException.
        teaserView = (TransactionListTeaserView) itemView.findViewById(R.id.teaser);
    }

    @Override
    public TransactionListTeaserView createTeaserView() {

        // Repeated calls return the single instance looked up in the constructor.
        return teaserView;
    }

}
