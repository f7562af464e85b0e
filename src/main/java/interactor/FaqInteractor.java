/*
 * Loads the FAQ list of one help topic in two chained requests: first the topic index, then the
 * FAQ file that the matching topic names. Both requests run on the io scheduler and report on the
 * main thread to the FaqListener given at construction. A missing topic or a failed index load
 * ends in onLoadError, while a failed FAQ load ends in onTopicError with the topic's page title,
 * so the listener can tell the two cases apart.
 */
package interactor;

import cms.api.CmsHelpTopicsApi;
import com.dralevan.cms.network.model.HelpFAQs;
import com.dralevan.cms.network.model.HelpTopic;
import com.dralevan.cms.network.model.HelpTopics;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the FAQs of one help topic: the topic of the given id from HelpTopics.json, then the FAQ
 * file that the topic names.
 */
public class FaqInteractor {

    private final FaqListener listener;
    private final CmsHelpTopicsApi api;

    public FaqInteractor(FaqListener listener, CmsHelpTopicsApi api) {
        this.listener = listener;
        this.api = api;
    }

    /**
     * categoryId is matched against each topic's id with ==, so it must equal the id exactly.
     */
    public void fetchFaqs(final int categoryId) {
        api.getHelpTopicsRx()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HelpTopics>() {
                    @Override
                    public void accept(HelpTopics topics) {
                        HelpTopic found = null;
                        // Scans in list order and stops at the first match, so with duplicate ids
                        // the earliest topic wins; an empty list leaves found null.
                        for (HelpTopic topic : topics.getHelpTopics()) {
                            if (topic.getTopicId() == categoryId) {
                                found = topic;
                                break;
                            }
                        }
                        if (found == null) {
                            listener.onLoadError();
                        } else {
                            // The second request starts only from the first one's main-thread
                            // callback, so the two requests run one after the other.
                            fetchTopicFaqs(found);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        listener.onLoadError();
                    }
                });
    }

    private void fetchTopicFaqs(final HelpTopic topic) {
        api.getHelpFaqsRx(topic.getFileName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HelpFAQs>() {
                    @Override
                    public void accept(HelpFAQs faqs) {
                        listener.onFaqsLoaded(faqs.getHelpFAQS());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        // topic is final so that this callback can still name the topic after
                        // fetchTopicFaqs has returned.
                        listener.onTopicError(topic.getPageTitle());
                    }
                });
    }
}
