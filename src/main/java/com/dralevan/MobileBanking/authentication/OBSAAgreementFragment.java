/*
 * Shows an agreement as HTML in a WebView and lets the user continue. The fragment implements the
 * AgreementView callbacks and hands itself to a BoosterPresenter created in onViewCreated. The
 * presenter then shows the HTML, toggles the progress bar and, through sendAgreement, passes an
 * AuthenticationResponse to the host AuthFlowListener. The ButterKnife-bound Continue click is
 * forwarded to the presenter.
 */
package com.dralevan.MobileBanking.authentication;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;

import app.format.UrlLauncher;

import app.util3.HtmlUtils;

import app.bank.data.AuthenticationResponse;

import loginbanner.AgreementView;
import loginbanner.BannerPresenter;
import loginbanner.BoosterPresenter;

public class OBSAAgreementFragment extends BaseFragment2 implements AgreementView {

    @BindView(R.id.agreement_webview)
    WebView webView;

    @BindView(R.id.progress_bar_view)
    View progressBarView;

    private AuthFlowListener listener;

    private BannerPresenter presenter;

    @Override
    public void proceed() {
        hideProgress();
    }

    @Override
    public void showAgreementHtml(String html) {
        WebViewClient webViewClient = new WebViewClient() {

            // One fixed custom-scheme link is swapped for a fixed document URL. Every link, that
            // one included, opens through UrlLauncher outside the WebView.
            private void openLink(String url) {
                if (url.equals("ally://OBSA")) {
                    url = "http://www.bank.example/resources/pdf/bank/bank-obsa.pdf";
                }
                UrlLauncher.openAnyLink(OBSAAgreementFragment.this.getContext(), url);
            }

            // Returning true stops the WebView from navigating itself. Both overloads exist
            // because API 24 and later call the request form while older versions call the String
            // form.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                openLink(url);
                return true;
            }

            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                openLink(request.getUrl().toString());
                return true;
            }

        };

        // The HTML is wrapped with the theme's text and link colours. The transparent background
        // lets the fragment's own background show through.
        html = HtmlUtils.wrapHtml(requireContext(), html,
                R.attr.textColorPrimary, R.attr.textColorLink);

        webView.setWebViewClient(webViewClient);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

    }

    @Override
    public void showProgressBar() {
        progressBarView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        progressBarView.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (AuthFlowListener) context;
    }

    /**
     * The click target comes from OBSAAgreementFragment_ViewBinding, which wires continue_btn to
     * this method.
     */
    @OnClick
    void onContinueClicked() {
        presenter.onContinueClicked();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_obsa_agreement, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is created in onViewCreated. If the view was never created, there is no
        // presenter to destroy.
        if (presenter != null) {
            presenter.destroy();
        }
    }

    /**
     * A presenter left from an earlier view is destroyed before the new one starts, so one
     * presenter is live at a time.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        if (presenter != null) {
            presenter.destroy();
        }
        presenter = new BoosterPresenter(this);
        presenter.start();
    }

    @Override
    public void sendAgreement(AuthenticationResponse response) {
        listener.onPasswordCreated(response);
    }

    @Override
    public void dismissLoading() {
        showProgress(false);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.esign_title);
    }
}
