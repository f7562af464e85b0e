/*
 * Lets TopicListPresenter show the filtered topics, toggle the progress bar and switch the empty
 * state.
 */
package app.helpfaq;

import com.dralevan.cms.network.model.HelpTopic;

import java.util.ArrayList;

public interface TopicListView {

    void setEmptyState(boolean isEmpty);

    void showProgressBar();

    void showTopics(ArrayList<HelpTopic> listOfHelpTopic);

    void hideProgressBar();

}
