package interactor;

import com.dralevan.cms.network.model.HelpFAQ;

import java.util.ArrayList;

/** Receives the FAQs of one help topic. */
public interface FaqListener {
    void onFaqsLoaded(ArrayList<HelpFAQ> faqs);

    /** The topic was found but its FAQs could not be loaded; the topic's page title is passed. */
    void onTopicError(String topic);

    void onLoadError();
}
