/*
 * Loads the help topic list for a HelpTopicsCallback. It answers at once from the shared
 * HelpTopicCache when the cache holds any topic. Otherwise it fetches from the API on an IO
 * thread, stores the result in the cache and reports back on the main thread.
 */
package app.help;

import app.cms.cache.HelpTopicCache;

import cms.api.CmsHelpTopicsApi;

import com.dralevan.cms.network.model.HelpTopics;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import api3.BaseService;

public class HelpTopicsLoader extends BaseService {
    private final CmsHelpTopicsApi repository;
    private final HelpTopicCache cache;

    /**
     * constructor.
     * @param repository help topics api
     */
    public HelpTopicsLoader(CmsHelpTopicsApi repository) {
        this.cache = HelpTopicCache.INSTANCE;
        this.repository = repository;
    }

    /**
     * load all topics, cache topics, send back topics list.
     * @param callback Help callback.
     */
    public void loadTopics(final HelpTopicsCallback callback) {
        // A cache with one or more topics counts as loaded, even if it lacks the topic the caller
        // wants. The callback then gets a new list of the cached values synchronously, before
        // loadTopics returns.
        if (cache.getTopicsById() != null && cache.getTopicsById().size() > 0) {
            callback.onTopicsLoaded(new ArrayList<>(cache.getTopicsById().values()));
        } else {

            repository.getHelpTopicsRx()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.observers.DisposableObserver<HelpTopics>() {
                @Override
                public void onNext(HelpTopics model) {
                    // The cache is filled before the callback runs, so HelpPresenter's retry finds
                    // the topic in the cache.
                    cache.setTopics(model);
                    callback.onTopicsLoaded(model.getHelpTopics());
                }

                @Override
                public void onError(Throwable e) {
                    callback.onServiceError();
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }
}
