/*
 * Binds the transfer help fragment, a LinearLayout root around one WebView for the help content.
 * Both inflate overloads inflate the layout detached, optionally attach it, and hand the root to
 * bind, which throws naming transfer_limit_help_content if the WebView is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

public final class TransferHelpBinding implements ViewBinding {
    public final WebView helpContent;
    private final LinearLayout root;

    private TransferHelpBinding(LinearLayout root, WebView helpContent) {
        this.root = root;
        this.helpContent = helpContent;
    }

    public static TransferHelpBinding bind(View view) {
        int id = R.id.transfer_limit_help_content;
        WebView helpContent = (WebView) ViewBindings.findChildViewById(view, id);
        if (helpContent != null) {
            return new TransferHelpBinding((LinearLayout) view, helpContent);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static TransferHelpBinding inflate(LayoutInflater inflater) {
        // A null parent gives the root no container layout params and skips attaching.
        return inflate(inflater, null, false);
    }

    public static TransferHelpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.fragment_transfer_help, parent, false);
        if (attachToParent) {
            // Attaching happens before bind, so if the WebView is missing, the root stays in
            // parent when the exception propagates.
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
