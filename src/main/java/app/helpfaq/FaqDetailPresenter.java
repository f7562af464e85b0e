/*
 * Pushes one FAQ into its view. The question is shown only when it has visible text, followed by
 * either the answer or a no-answer state. Last, an analytics state keyed by the FAQ's id is
 * recorded.
 */
package app.helpfaq;

import android.content.res.Resources;

import app.format.TextFormatUtils;
import app.tracking2.AnalyticsTracker;
import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.cms.network.model.HelpFAQ;

import javax.inject.Inject;

public class FaqDetailPresenter {

    @Inject
    Resources resources;

    private final FaqDetailView view;

    public FaqDetailPresenter(FaqDetailView view) {
        this.view = view;

        // Injection runs in the constructor, so the application component must already exist when
        // the presenter is created.
        AllyBankApplication.getComponent().inject(this);
    }

    /**
     * Displays the given faq and tracks it.
     */
    public void displayFaq(HelpFAQ faq) {
        if (!TextFormatUtils.isNullOrBlank(faq.getQuestion())) {
            view.showQuestion(faq.getQuestion());
        }

        if (TextFormatUtils.isNullOrBlank(faq.getAnswer())) {
            view.showNoAnswer();
        } else {
            view.showAnswer(faq.getAnswer());
        }
        AnalyticsTracker.getInstance().trackState(faq.getId(),"","Help");
    }
}
