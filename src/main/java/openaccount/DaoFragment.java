/*
 * Shows an open-account web flow inside a fragment. newInstance stores the URL and an optional
 * product type in the arguments. onViewCreated reads them back, adds the product type as a
 * productType query parameter and loads the result with JavaScript and DOM storage on. A progress
 * bar is shown before loading and hidden when a page finishes. handleBackPressed lets back presses
 * step through the web history before leaving the screen. onDestroyView tears the web view down
 * and drops the binding.
 */
package openaccount;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;

import ui.binding.DaoWebViewBinding;

/**
 * The in-app open-account flow of an invest product (DaoActivity, signed in): a web view of the
 * open-account URL, the product passed with it as its OLA type.
 */
public class DaoFragment extends BaseFragment2 {

    private static final String KEY_URL = "url";
    private static final String KEY_PRODUCT_TYPE = "product_type";

    public static DaoFragment newInstance(String url, String olaProductType) {
        DaoFragment fragment = new DaoFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        args.putString(KEY_PRODUCT_TYPE, olaProductType);
        fragment.setArguments(args);
        return fragment;
    }

    private DaoWebViewBinding binding;

    @Override
    protected boolean shouldShowHelpMenu() {
        return false;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.open_account);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        binding = DaoWebViewBinding.inflate(inflater, root, false);
        return binding.getRoot();
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // This callback can arrive after onDestroyView has cleared the binding, so the
                // binding is checked for null.
                if (binding != null) binding.progressBar.setVisibility(View.GONE);
            }
        });

        // Relies on the arguments that newInstance sets. A URL that already has a query keeps it,
        // and productType is appended after it.
        Uri.Builder url = Uri.parse(getArguments().getString(KEY_URL)).buildUpon();
        String productType = getArguments().getString(KEY_PRODUCT_TYPE);
        // With no product type, the URL is loaded unchanged.
        if (productType != null) url.appendQueryParameter("productType", productType);
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.webView.loadUrl(url.build().toString());
    }

    /** True when the press went back a page inside the flow. */
    public boolean handleBackPressed() {
        // The binding is null between onDestroyView and the next onCreateView. A press then
        // returns false and is left to the caller.
        if (binding != null && binding.webView.canGoBack()) {
            binding.webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // The web view is destroyed before the view hierarchy goes. The binding is cleared
        // afterwards, so late page callbacks see null.
        binding.webView.destroy();
        super.onDestroyView();
        binding = null;
    }
}
