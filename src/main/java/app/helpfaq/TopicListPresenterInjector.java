/*
 * Assigns the three package-visible injected fields of a TopicListPresenter directly, one static
 * method each: the feature flags, the help topics API stored as tracker, and Resources.
 */
package app.helpfaq;

import android.content.res.Resources;

import cms.api.CmsHelpTopicsApi;
import featureflags2.FeatureFlagManager;

public final class TopicListPresenterInjector{

    public static void injectFeatureFlags(TopicListPresenter instance, FeatureFlagManager featureFlags){
        instance.featureFlags = featureFlags;
    }

    public static void injectTracker(TopicListPresenter instance, CmsHelpTopicsApi tracker){
        instance.tracker = tracker;
    }

    public static void injectResources(TopicListPresenter instance, Resources resources){
        instance.resources = resources;
    }

}
