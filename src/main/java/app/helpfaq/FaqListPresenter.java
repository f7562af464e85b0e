/*
 * Loads the FAQs of a help category through a FaqInteractor and reports the result to its view.
 * The result appears as a list or, after requestFaq, as the single FAQ whose id was asked for. The
 * interactor calls back into this presenter as its listener. selectPending and selectedId carry a
 * request from requestFaq to the next onFaqsLoaded. After onDestroy, the load callbacks leave the
 * view untouched.
 */
package app.helpfaq;

import android.content.res.Resources;

import app.tracking2.AnalyticsTracker;
import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.cms.network.model.HelpFAQ;
import cms.api.CmsHelpTopicsApi;

import java.util.ArrayList;

import javax.inject.Inject;

import interactor.FaqInteractor;
import interactor.FaqListener;
import app.base.BasePresenter;

public class FaqListPresenter implements BasePresenter, FaqListener {

    @Inject
    Resources resources;

    @Inject
    CmsHelpTopicsApi tracker;

    private final FaqListView view;
    private final FaqInteractor faqInteractor;

    boolean selectPending;
    String selectedId;

    private boolean detached;

    public FaqListPresenter(FaqListView view) {

        // Injection is skipped when the application component is null; the injected fields then
        // keep their default null values when the interactor is built below.
        if(AllyBankApplication.getComponent() != null) {
            AllyBankApplication.getComponent().inject(this);
        }

        this.view = view;

        // Built after injection so it receives the injected tracker, with this presenter as its
        // listener.
        faqInteractor = new FaqInteractor(this, tracker);
    }

    /**
     * Request a FAQ to be selected.
     * @param categoryId
     * The ID of the category that this FAQ belongs to.
     * @param faqId
     * The ID of the FAQ to select.
     */
    public void requestFaq(int categoryId, String faqId) {
        // Set before loading so that the next onFaqsLoaded selects a single FAQ instead of listing
        // them all.
        selectPending = true;
        selectedId = faqId;
        loadFaqs(categoryId);
    }

    public void loadFaqs(int categoryId) {
        view.showProgressBar();
        view.setEmptyState(false);
        faqInteractor.fetchFaqs(categoryId);
    }

    @Override
    public void onLoadError() {
        if (!detached) {
            view.hideProgressBar();
            view.setEmptyState(true);
        }
    }

    @Override
    public void onDestroy() {
        detached = true;
    }

    @Override
    public void onTopicError(String topic) {
        view.showError(topic);
        AnalyticsTracker.getInstance().trackState(topic,"Help and FAQs","Help");
    }

    @Override
    public void onFaqsLoaded(ArrayList<HelpFAQ> faqsMap) {
        if (!detached) {
            view.hideProgressBar();
            if (faqsMap != null) {
                if (selectPending) {
                    // Every FAQ whose id equals selectedId is shown, and nothing is shown if none
                    // match; for ids a, b and a requested b, only b reaches showFaq.
                    for (HelpFAQ faq : faqsMap) {
                        if (faq.getId().equals(selectedId)) {
                            view.showFaq(faq);
                        }
                    }
                    // Cleared after one delivery so that later loads show the full list again.
                    selectPending = false;
                } else {
                    view.showFaqList(faqsMap);
                }
            } else {
                view.setEmptyState(true);
            }
        }
    }
}
