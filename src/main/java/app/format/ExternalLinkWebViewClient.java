/*
 * WebView client that decides where each link the page tries to open should go. A subclass may
 * handle it, it may start as an app link, it may leave for another app after a confirmation
 * dialog, or it may load inside the app. Both shouldOverrideUrlLoading overloads pass the link to
 * handleUrl, and its true result tells the WebView the load was taken over. Subclasses supply the
 * custom handling, the in-app load, and the screen and section names that analytics records for
 * the dialog buttons.
 */
package app.format;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import java.util.Locale;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.R;

import app.tracking2.AnalyticsTracker;

public abstract class ExternalLinkWebViewClient extends WebViewClient {

    private final Context context;

    protected ExternalLinkWebViewClient(Context context) {
        this.context = context;
    }

    /**
     * The subclass gets the first chance. With the logged-in or timed-out flag set, an app link is
     * started as an intent; if none starts, a URL on another host gets the interstitial and
     * anything else loads in app. With neither flag set, an app link is turned into a loadable
     * address through DeepLinkUtils and loaded in app rather than launched.
     */
    private boolean handleUrl(String url) {
        if (handleCustomUrl(url)) {
            return true;
        } else if (AllyBankApplication.isLoggedInFlag() || AllyBankApplication.isTimedOutFlag()) {
            if (UrlLauncher.openDeepLink(context, url)) {
                return true;
            }
            else if (isExternalUrl(url)) {
                return showInterstitial(url, context);
            }
            return loadInApp(url);
        } else if (UrlLauncher.isDeepLink(url)) {
            return loadInApp(DeepLinkUtils.resolveDeepLink(url));
        } else if (isExternalUrl(url)) {
            return showInterstitial(url, context);
        }
        return loadInApp(url);
    }

    protected abstract boolean handleCustomUrl(String url);
    protected abstract boolean loadInApp(String url);

    private boolean isExternalUrl(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return true;
        }
        host = host.toLowerCase(Locale.ROOT);
        return !(host.equals("bank.example") || host.endsWith(".bank.example"));
    }

    private void onContinueClicked(String url, Context context, DialogInterface dialogInterface, int id) {
        AnalyticsTracker.getInstance().trackActionOnPage(getScreenName(), getSectionName(), null, url);
        openExternal(url, context);
    }

    private void onCancelClicked(DialogInterface dialogInterface, int id) {
        AnalyticsTracker.getInstance().trackActionOnPage(getScreenName(), getSectionName(), null, "Cancel");

        // cancel() only dismisses the dialog; the page stays as it was, because handleUrl already
        // returned true.
        dialogInterface.cancel();
    }

    /**
     * Always returns true, so the WebView never loads the URL itself, whether the user continues
     * or cancels.
     */
    private boolean showInterstitial(String url, Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder
                .setTitle(context.getString(R.string.interstitial_title_new))
                .setMessage(context.getString(R.string.interstitial_message_new))
                .setPositiveButton(context.getString(com.dralevan.MobileBanking.R.string.interstitial_continue), (dialog, id) -> onContinueClicked(url, context, dialog, id))
                .setNegativeButton(context.getString(R.string.cancel), (dialog, id) -> onCancelClicked(dialog, id));

        // create alert dialog
        AlertDialog alertDialog = builder.create();

        // show it
        alertDialog.show();
        return true;
    }

    protected void openExternal(String url, Context context) {
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        // Does nothing when no installed app can handle the view intent.
        if (viewIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(viewIntent);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleUrl(url);
    }

    @TargetApi( Build.VERSION_CODES.N )
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handleUrl(request.getUrl().toString());
    }

    protected abstract String getScreenName();
    protected abstract String getSectionName();
}
