/*
 * Fetches the help topic index on each fetchTopics call, using the io scheduler, and hands the
 * list or a load error to the listener on the main thread. The listener is passed with each call
 * rather than held by the interactor, so concurrent callers each receive only their own result.
 */
package interactor;

import cms.api.CmsHelpTopicsApi;
import com.dralevan.cms.network.model.HelpTopics;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/** Loads the help topics (HelpTopics.json) from the content service. */
public class TopicInteractor {

    private final CmsHelpTopicsApi api;

    public TopicInteractor(CmsHelpTopicsApi api) {
        this.api = api;
    }

    public void fetchTopics(final TopicListener listener) {
        api.getHelpTopicsRx()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HelpTopics>() {
                    @Override
                    public void accept(HelpTopics topics) {
                        // The topic list is passed on unfiltered.
                        listener.onTopicsLoaded(topics.getHelpTopics());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        listener.onLoadError();
                    }
                });
    }
}
