/*
 * Loads help topics through a TopicInteractor, removes those whose feature-flag conditions fail,
 * and hands the rest to its view or shows the empty state. Each topic may carry parallel lists of
 * flag names and expected boolean values. A topic is kept when it has no non-empty flag names. It
 * is also kept when names and values have equal length and every named flag's current state equals
 * its expected value. After onDestroy the load callbacks leave the view untouched.
 */
package app.helpfaq;

import android.content.res.Resources;

import app.featureflags.BoolFlag;
import app.tracking2.AnalyticsTracker;
import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.cms.network.model.HelpTopic;
import cms.api.CmsHelpTopicsApi;
import featureflags2.FeatureFlagManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;

import interactor.TopicInteractor;
import interactor.TopicListener;
import app.base.BasePresenter;

public class TopicListPresenter implements BasePresenter, TopicListener {

    @Inject
    Resources resources;

    @Inject
    CmsHelpTopicsApi tracker;

    @Inject
    FeatureFlagManager featureFlags;

    private final TopicListView view;
    private final TopicInteractor topicInteractor;

    private boolean detached;

    public TopicListPresenter(TopicListView view) {

        AllyBankApplication.getComponent().inject(this);

        this.view = view;

        // Created after injection so it receives the injected tracker.
        topicInteractor = new TopicInteractor(tracker);
    }

    public void loadTopics() {
        view.showProgressBar();
        view.setEmptyState(false);
        topicInteractor.fetchTopics(this);
        // The analytics state is recorded when the load starts, not when it finishes.
        AnalyticsTracker.getInstance().trackState("Help and FAQs", "Help", resources.getString(R.string.helpandfaq_list_view_header));
    }

    @Override
    public void onTopicsLoaded(ArrayList<HelpTopic> listOfHelpTopic) {
        if (!detached) {
            view.hideProgressBar();
            // Filters in place, so showTopics receives the same list object, now shortened.
            removeHiddenTopics(listOfHelpTopic);
            showTopicsOrEmpty(listOfHelpTopic);
        }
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

    private void showTopicsOrEmpty(ArrayList<HelpTopic> listOfHelpTopic) {
        if (listOfHelpTopic != null) {
            view.showTopics(listOfHelpTopic);
        } else {
            view.setEmptyState(true);
        }
    }

    private void removeHiddenTopics(ArrayList<HelpTopic> listOfHelpTopic) {
        if (listOfHelpTopic != null) {
            listOfHelpTopic.removeIf(topic -> shouldHideTopic(topic));
        }
    }

    // A topic with feature flags is hidden unless every flag has its expected value
    private boolean shouldHideTopic(HelpTopic topic) {
        List<String> flagNames = enabledFlagNames(topic);
        List<Boolean> flagValues = flagValues(topic);

        boolean hasFlags = !flagNames.isEmpty();
        boolean flagsMatch = flagsMatch(flagNames, flagValues);

        return hasFlags && !flagsMatch;
    }

    private List<String> enabledFlagNames(HelpTopic topic) {
        List<String> flagNames = topic.getLaunchDarklyFlagNames();

        // Nulls and empty strings are dropped before counting, so the values must line up with the
        // non-empty names only; for names a, empty, b and values true, false, a pairs with true
        // and b with false.
        if (flagNames == null) return Collections.emptyList();

        return flagNames.stream()
                .filter(TopicListPresenter::isNonEmpty)
                .collect(Collectors.toList());
    }

    private List<Boolean> flagValues(HelpTopic topic) {
        // A null values list becomes empty, which with any non-empty name makes the sizes differ
        // and hides the topic.
        return (List<Boolean>) ObjectUtils.firstNonNull(topic.getLaunchDarklyFlagValues(), Collections.emptyList());
    }

    private static boolean isNonEmpty(String string) {
        return string != null && !string.isEmpty();
    }

    private boolean flagsMatch(List<String> flagNames, List<Boolean> flagValues) {

        // For names a, b and values true, the sizes differ and the topic is hidden without any
        // flag being checked.
        if (flagNames.size() != flagValues.size()) return false;

        // loop through so we can use index to get corresponding flag values/names
        for (int i=0; i < flagNames.size(); i++) {
            BoolFlag flag = new BoolFlag(flagNames.get(i), false);
            // The stored Boolean is unboxed and compared with the flag's current state; for names
            // a, b and values true, false, the topic stays only when a is on and b is off.
            boolean flagMatchesValue = flagValues.get(i) == featureFlags.isFlagEnabled(flag);

            if (!flagMatchesValue) return false;
        }

        return true;
    }
}
