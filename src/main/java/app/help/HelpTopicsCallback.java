package app.help;

import api.ApiCallback;

import com.dralevan.cms.network.model.HelpTopic;

import java.util.ArrayList;

/**
 * callback for help topics
 * @see HelpPresenter
 * @see HelpTopicsLoader
 *
 */
public interface HelpTopicsCallback extends ApiCallback {
    /**
     * Called after a network load, or synchronously when topics are already cached.
     */
    void onTopicsLoaded(ArrayList<HelpTopic> helpTopics);
}
