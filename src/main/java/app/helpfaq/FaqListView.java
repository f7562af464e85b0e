/*
 * Lets FaqListPresenter show a FAQ list or a single FAQ, toggle progress and empty states, and
 * display an error message.
 */
package app.helpfaq;

import com.dralevan.cms.network.model.HelpFAQ;

import java.util.ArrayList;

public interface FaqListView {

    void showFaqList(ArrayList<HelpFAQ> faqsMap);

    void showFaq(HelpFAQ faq);

    void hideProgressBar();

    void showProgressBar();

    void setEmptyState(boolean isEmpty);

    void showError(String errorMessage);

}
