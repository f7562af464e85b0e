/*
 * Shows the about screen: a version line, an about card, a products-and-rates card and four social
 * links. onAttach takes the host activity as the listener for the about card, onCreate builds the
 * presenter, and onViewCreated starts it and wires each card or link to its click handler. Each
 * social handler logs an analytics action. It then opens the native app with an intent tied to
 * that app's package if DeviceUtils reports the app installed, and otherwise opens a browser
 * chooser. The view binding exists only from onCreateView to onDestroyView, so methods that write
 * to it, such as showVersion, work only in that span.
 */
package com.dralevan.MobileBanking.about;

import aboutally.AboutAllyPresenter;
import aboutally.AboutAllyView;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.dashboard.ui.explore.ExploreActivity;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;

import app.format.DeviceUtils;

import ui.binding.AboutHomeBinding;

import app.tracking2.AnalyticsTracker;

public class AboutAllyFragment extends BaseFragment2 implements AboutAllyView {

    /**
     * The canonical class name, passed as the first argument of the analytics actions for the blog
     * and social links.
     */
    private static final String TAG = AboutAllyFragment.class.getCanonicalName();

    private AboutAllyPresenter presenter;
    /**
     * The host activity, set in onAttach and null before that.
     */
    private AboutAllyListener listener;
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private AboutHomeBinding binding;

    // Newer Facebook app versions open the page URL, older ones need the profile id
    private String getFacebookUrl() throws PackageManager.NameNotFoundException {
        // Without an activity there is no package manager to ask, so the profile-style link below
        // is returned by default.
        if (getActivity() != null) {
            // getPackageInfo throws NameNotFoundException when the package is absent. This method
            // passes the exception up to onFacebookClicked, which then opens the web page instead.
            PackageInfo info = getActivity().getPackageManager().getPackageInfo("com.facebook.katana", 0);
            if (info != null && info.versionCode >= 3002850) {
                return "fb://facewebmodal/f?href=https://www.facebook.com/examplecorp/";
            }
        }
        return "fb://profile/000000000000000";
    }

    private void onAboutAllyClicked(View v) {
        // listener is the host from onAttach, and in AboutAllyActivity this call adds the detail
        // fragment.
        listener.openAllyDetail();
        AnalyticsTracker.getInstance()
                .trackAction("About Examplecorp Detail", getString(R.string.about_ally));
    }

    private void onExploreClicked(View v) {
        startActivity(new Intent(getActivity(), ExploreActivity.class));
        AnalyticsTracker.getInstance()
                .trackAction("About Examplecorp Detail", "Explore");
    }

    private void onBlogClicked(View v) {
        AnalyticsTracker.getInstance().trackAction(TAG, "Examplecorp Blog");
        openInBrowser("https://www.examplecorp.example/do-it-right/");
    }

    private void onFacebookClicked(View v) {
        AnalyticsTracker.getInstance().trackAction(TAG, "Facebook");
        // The app link is tried only when the app is reported installed. The catch covers
        // getPackageInfo still failing to find the package.
        if (DeviceUtils.isAppInstalled(getActivity(), "com.facebook.katana")) {
            try {
                String facebookUrl = getFacebookUrl();
                openInApp(facebookUrl);
            } catch (PackageManager.NameNotFoundException e) {
                openInBrowser("https://www.facebook.com/examplecorp/");
            }
        } else {
            openInBrowser("https://www.facebook.com/examplecorp/");
        }
    }

    private void onTwitterClicked(View v) {
        AnalyticsTracker.getInstance().trackAction(TAG, "Twitter");
        if (DeviceUtils.isAppInstalled(getActivity(), "com.twitter.android")) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=examplecorpofficial"));
            browserIntent.setPackage("com.twitter.android");
            // check if there is a native app that can handle twitter:// then start the native twitter app
            if (getContext() != null && browserIntent.resolveActivity(getContext().getPackageManager()) != null) {
                startActivity(browserIntent);
            }
        } else {
            openInBrowser("https://twitter.com/examplecorp");
        }
    }

    private void onYoutubeClicked(View v) {
        AnalyticsTracker.getInstance().trackAction(TAG, "Youtube");
        if (DeviceUtils.isAppInstalled(getActivity(), "com.google.android.youtube")) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/user/examplecorp"));
            // The http link is tied to the YouTube package so that only that app, and not a
            // browser, can claim it.
            browserIntent.setPackage("com.google.android.youtube");
            // check if the native youtube app can handle the link, then start it
            if (getContext() != null && browserIntent.resolveActivity(getContext().getPackageManager()) != null) {
                startActivity(browserIntent);
            }
        } else {
            openInBrowser("https://www.youtube.com/user/examplecorp");
        }
    }

    private void openInBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(url));
        // The chooser makes the user pick a handler on each call instead of going straight to a
        // saved default.
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.choose_browser)));
    }

    private void openInApp(String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // resolveActivity returns null when nothing handles the URI. In that case nothing is
        // started, which avoids ActivityNotFoundException. A null context after detach is skipped
        // the same way.
        if (getContext() != null && browserIntent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivity(browserIntent);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement AboutAllyListener, or this cast throws ClassCastException when
        // the fragment attaches.
        listener = (AboutAllyListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built in onCreate rather than with the view, so one presenter serves
        // every view this fragment instance creates.
        presenter = new AboutAllyPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AboutHomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding stops the destroyed view hierarchy from being held while the
        // fragment instance lives on.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter starts only after onCreateView, so any view callback it makes can already
        // write through binding.
        presenter.start();
        AnalyticsTracker.getInstance().trackState("About Examplecorp Landing",
                "Login", null);

        // Method references keep every click handler private to this class.
        binding.cardAbout.setOnClickListener(this::onAboutAllyClicked);
        binding.cardProductsRates.setOnClickListener(this::onExploreClicked);
        binding.socialBrand.setOnClickListener(this::onBlogClicked);
        binding.socialFacebook.setOnClickListener(this::onFacebookClicked);
        binding.socialTwitter.setOnClickListener(this::onTwitterClicked);
        binding.socialYoutube.setOnClickListener(this::onYoutubeClicked);
    }

    @Override
    public void showVersion(String appVersion) {
        // about_ally_version is a format pattern, and its placeholder is filled with the version
        // from EnvironmentSettings.
        binding.aboutVersion.setText(String.format(getString(R.string.about_ally_version), EnvironmentSettings.getAppVersion()));
    }

    @Override
    protected String getTitle() {
        return getString(R.string.about_us_title);
    }

    /**
     * Implemented by the host activity, and AboutAllyActivity answers by adding the detail
     * fragment.
     */
    public interface AboutAllyListener {
        void openAllyDetail();
    }
}
