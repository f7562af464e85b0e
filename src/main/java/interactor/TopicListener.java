/*
 * Two callbacks that end a help-topic load: the list on success, or a bare failure notice.
 */
package interactor;

import com.dralevan.cms.network.model.HelpTopic;

import java.util.ArrayList;

/** Receives the help topics. */
public interface TopicListener {
    void onTopicsLoaded(ArrayList<HelpTopic> topics);

    void onLoadError();
}
