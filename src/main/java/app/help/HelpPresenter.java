/*
 * Drives a help screen: loadTopic shows one topic's title and FAQs, reading the shared
 * HelpTopicCache first and falling back to the network. If the topic list is not cached, it asks a
 * HelpTopicsLoader, whose onTopicsLoaded callback retries loadTopic for the remembered topic id.
 * If a cached topic has no FAQs, loadFaqs fetches them on an IO thread, caches them per topic and
 * shows them on the main thread. Topic 17 is the only one whose FAQs are filtered by the cache's
 * selected help type. Every failure ends in view.onServiceError.
 */
package app.help;

import app.cms.cache.HelpTopicCache;

import cms.api.CmsHelpTopicsApi;

import com.dralevan.cms.network.model.HelpFAQ;
import com.dralevan.cms.network.model.HelpFAQs;
import com.dralevan.cms.network.model.HelpTopic;
import com.dralevan.cms.network.model.HelpType;

import java.util.ArrayList;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import api3.BaseService;

public class HelpPresenter extends BaseService implements HelpTopicsCallback {

    private final CmsHelpTopicsApi repository;
    private final HelpTopicCache topicCache = HelpTopicCache.INSTANCE;
    private final HelpView view;
    /**
     * loadTopic stores the id here so onTopicsLoaded knows which topic to retry. If loadTopic is
     * called again before the topics arrive, the later id wins.
     */
    private int currentTopicId;

    /**
     * constructor.
     * @param view view.
     * @param repository topic api
     */
    public HelpPresenter(HelpView view, CmsHelpTopicsApi repository) {
        this.view = view;
        this.repository = repository;
    }

    /**
     * Loads the faqs of a topic, caches and shows them.
     */
    private void loadFaqs(final int topicId, String topicPage) {

        repository.getHelpFaqsRx(topicPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.observers.DisposableObserver<HelpFAQs>() {
            @Override
            public void onNext(HelpFAQs model) {
                topicCache.setFaqsForTopic(topicId, model);
                view.showFaqs(model.getHelpFAQS());
            }
            @Override
            public void onError( Throwable e) {
                view.onServiceError();
            }
            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * filter faqs of topic 17, based on the selected type.
     */
    private ArrayList<HelpFAQ> getFilteredFaqs() {
        ArrayList<HelpFAQ> out = new ArrayList<>();

        Map<Integer, HelpTopic> topics = topicCache.getTopicsById();
        if (topics != null) {
            // Reads topic 17 from the cache instead of using the list loadTopic already holds. An
            // empty list comes back if the map or the topic is missing.
            HelpTopic topic = topics.get(17);
            if (topic != null) {
                ArrayList<HelpFAQ> faqs = topic.getHelpFAQS();
                HelpType type = topicCache.getHelpType();

                if (faqs != null) {
                    if (type == null) {
                        out.addAll(faqs);
                    } else {
                        for (HelpFAQ faq : faqs) {
                            // A FAQ with no type is kept whatever the selection. With types A,
                            // null and B and type A selected, the first two are kept. Types are
                            // compared with ==.
                            if (faq.getType() == null || faq.getType() == type) {
                                out.add(faq);
                            }
                        }
                    }
                }
            }
        }

        return out;
    }

    /**
     * load topic by id
     * @param topicId topic id
     */
    public void loadTopic(int topicId) {
        currentTopicId = topicId;

        Map<Integer, HelpTopic> topics = topicCache.getTopicsById();

        if (topics != null && topics.containsKey(topicId)) {
            HelpTopic topic = topics.get(topicId);
            // A key that maps to null still shows an empty title, but no FAQs are loaded for it.
            view.showTitle(topic != null ? topic.getPageTitle() : "");

            if (topic != null) {
                String filename = topic.getFileName();
                ArrayList<HelpFAQ> faqs = topic.getHelpFAQS();

                // show cached faqs
                if (faqs == null || faqs.isEmpty()) {
                    loadFaqs(topicId, filename);
                } else {
                    if (topicId == 17) {
                        faqs = getFilteredFaqs();
                    }
                    view.showFaqs(faqs);
                }
            }
        } else {
            // topics are not cached yet, load them first
            HelpTopicsLoader loader = new HelpTopicsLoader(repository);
            loader.loadTopics(this);
        }
    }

    @Override
    public void onTopicsLoaded(ArrayList<HelpTopic> helpTopics) {
        // The loader can answer with a cached list that lacks this topic. In that case the key
        // check fails and an error is shown, instead of calling loadTopic again and looping.
        if (helpTopics != null && topicCache.getTopicsById() != null && topicCache.getTopicsById().containsKey(currentTopicId)) {
            // topic is cached now, load it again
            loadTopic(currentTopicId);
        } else {
            view.onServiceError();
        }
    }

    @Override
    public void onServiceError() {
        view.onServiceError();
    }
}
