/*
 * Shows an about screen with a disclosure footer and a legal footer; the footer's privacy and
 * security links open web pages in an external app. The fragment is the view for AboutPresenter,
 * which it creates in onCreate, attaches once the view exists and detaches in onDestroy. The
 * presenter drives the footers through setLinkVisible, setContentVisible and setHeadingText. The
 * view binding is the shared state and lives from onCreateView to onDestroyView, so every callback
 * that touches it must arrive in that window. Taps on the disclosure footer come back through the
 * SnapshotDisclosureView.Listener methods and start DisclosureActivity screens.
 */
package app.about;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tracking2.AnalyticsTracker;
import app.util3.HtmlUtils;

import com.dralevan.MobileBanking.dashboard.ui.disclosures.DisclosureActivity;
import com.dralevan.MobileBanking.dashboard.ui.disclosures.SnapshotDisclosureView;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;
import com.dralevan.R;
import ui.binding.AboutDetailBinding;

public class AboutAllyFragment extends BaseFragment2 implements AboutPresenter.View, SnapshotDisclosureView.Listener {
    /**
     * Holds the inflated views; it is null before onCreateView and again after onDestroyView.
     */
    private AboutDetailBinding binding;

    /**
     * Created once per fragment instance in onCreate, so it outlives a recreated view; it is
     * attached per view in onViewCreated but detached only in onDestroy.
     */
    private AboutPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new AboutPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = AboutDetailBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the old view tree; any use of binding after this point
        // throws a NullPointerException.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attaching only after the binding exists means presenter callbacks into setHeadingText
        // and the visibility setters find a non-null binding.
        presenter.attach();

        // Records a screen-state hit for analytics each time the view is created, including after
        // recreation.
        AnalyticsTracker.getInstance().trackState("About Ally Description", "Login", "");

        // Routes disclosure taps to onBankDisclosureClick and onInvestDisclosureClick below.
        binding.disclosureFooter.setListener(this);
        binding.disclosureFooter.updateTextAppearance();

        binding.aboutFooter.textviewAuthFooterPrivacy.setOnClickListener(this::onPrivacyClick);
        binding.aboutFooter.textviewAuthFooterSecurity.setOnClickListener(this::onSecurityClick);
    }

    private void onPrivacyClick(View view){
        String kPrivacyUrl = EnvironmentSettings.getPrivacyUrl();
        // The action label carries the URL after a pipe, and it is logged even when no app can
        // open the link below.
        AnalyticsTracker.getInstance().trackAction("Login", "Privacy|" + kPrivacyUrl);

        // Open Privacy webpage
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(kPrivacyUrl));
        // The page opens only when the fragment is attached and some activity handles the URL;
        // otherwise the tap does nothing beyond the analytics call, and ActivityNotFoundException
        // cannot occur.
        if(getContext() != null && intent.resolveActivity(getContext().getPackageManager()) != null)
            startActivity(intent);

        // Clears the tap highlight so the link text shows no tinted background after the click.
        binding.aboutFooter.textviewAuthFooterPrivacy.setHighlightColor(Color.TRANSPARENT);
    }

    private void onSecurityClick(View view){
        String kSecurityUrl = EnvironmentSettings.getSecurityUrl();
        // Same flow as onPrivacyClick, with the security URL and a Security label.
        AnalyticsTracker.getInstance().trackAction("Login", "Security|" + kSecurityUrl);

        // Open Security webpage
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(kSecurityUrl));
        if(getContext() != null && intent.resolveActivity(getContext().getPackageManager()) != null)
            startActivity(intent);
        binding.aboutFooter.textviewAuthFooterSecurity.setHighlightColor(Color.TRANSPARENT);
    }

    private void applyLinkColors(){
        // Resolving theme attributes needs a context; when the fragment is detached, the current
        // colors are left unchanged.
        if(getContext() == null)
            return;
        binding.aboutFooter.textviewAuthFooterBankName.setTextColor(HtmlUtils.resolveColorInt(getContext(), R.attr.textColorPrimary));
        binding.aboutFooter.textviewAuthFooterSeparator.setTextColor(HtmlUtils.resolveColorInt(getContext(), R.attr.textColorPrimary));
        binding.aboutFooter.textviewAuthFooterCopyright.setTextColor(HtmlUtils.resolveColorInt(getContext(), R.attr.textColorPrimary));

        binding.aboutFooter.textviewAuthFooterPrivacy.setTextColor(HtmlUtils.resolveColorInt(getContext(), R.attr.textColorLink));

        binding.aboutFooter.textviewAuthFooterYear.setTextColor(HtmlUtils.resolveColorInt(getContext(), R.attr.textColorPrimary));
        binding.aboutFooter.textviewAuthFooterSecurity.setTextColor(HtmlUtils.resolveColorInt(getContext(), R.attr.textColorLink));
    }

    @NonNull
    @Override
    protected String getTitle() {
        // Resolved through the fully qualified R class rather than the imported one.
        return getString(com.dralevan.MobileBanking.R.string.about_ally);
    }

    @Override
    public void onBankDisclosureClick() {
        // Builds the bank disclosures intent from the current context and starts that screen.
        startActivity(DisclosureActivity.bankDisclosuresIntent(getContext()));
    }

    @Override
    public void onInvestDisclosureClick() {
        startActivity(DisclosureActivity.investDisclosuresIntent(getContext()));
    }

    @SuppressWarnings("unused")
    @Override
    public void setLinkVisible(boolean isVisible) {
        // GONE takes the footer out of layout, so its space closes up instead of staying blank.
        binding.disclosureFooter.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @SuppressWarnings("unused")
    @Override
    public void setContentVisible(boolean isVisible) {
        binding.aboutFooter.getRoot().setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setHeadingText(String text) {
        // Colors are reapplied before every heading update, so the footer reflects the theme in
        // force when the presenter sets the text.
        applyLinkColors();
        binding.aboutFooter.textviewAuthFooterCopyright.setText(text);
    }
}
