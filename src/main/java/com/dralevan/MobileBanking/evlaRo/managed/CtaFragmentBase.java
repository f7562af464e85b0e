/*
 * Shows a title and a message in a fixed layout and passes a tap on the bound click target to an
 * overridable hook. onCreate reads both strings from the fragment arguments under the keys TITLE
 * and TEXT, and onCreateView binds the views and writes the strings into them, so the arguments
 * must be set before onCreate runs. buildArguments fills the shared static pendingArgs Bundle with
 * the same two keys. Subclasses react to the tap by overriding onCtaAction, which onClickCta
 * calls.
 */
package com.dralevan.MobileBanking.evlaRo.managed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment;

public class CtaFragmentBase extends EvlaRoBaseFragment {

    /**
     * Assigned by the binding during onCreateView and set to null again by unbind, so it is usable
     * only between those two calls.
     */
    @BindView(R.id.text_title) TextView mTvTitle;
    @BindView(R.id.text_message) TextView mTvMsg;

    /**
     * Static, so every instance shares one Bundle, and each buildArguments call replaces it.
     */
    protected static Bundle pendingArgs;
    protected String titleText;
    protected String messageText;

    private Unbinder unbinder4;

    /**
     * Relies on onCreate having filled both strings and on the views being bound; it is called
     * only from onCreateView, after ButterKnife.bind.
     */
    private void bindText() {
        mTvTitle.setText(titleText);
        mTvMsg.setText(messageText);
    }

    protected static void buildArguments(String title, String text) {
        pendingArgs = new Bundle();
        pendingArgs.putString("TITLE", title);
        pendingArgs.putString("TEXT", text);
    }

    @OnClick
    public void onClickCta(View view) {
        onCtaAction();
    }

    /* Optionally Overridden by child as optional call back */
    protected void onCtaAction() {
        // optional for child to override and implement.
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing Bundle and a missing key both reach the same catch, which rethrows with one
        // message, so the fragment fails at creation instead of showing empty text.
        try {
            Bundle b = getArguments();
            if (b == null)
                throw new IllegalArgumentException();
            this.titleText = b.getString("TITLE");
            this.messageText = b.getString("TEXT");
            if (this.titleText == null || this.messageText == null)
                throw new IllegalArgumentException();

        }
        catch (IllegalArgumentException exp) {
            throw new IllegalArgumentException("CTA fragment child caller must call setRequiredParams()");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.invest_fragment_mp_cta, container, false);
        unbinder4 = ButterKnife.bind(this, view);
        bindText();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check makes a second onDestroyView do nothing, since the binding's unbind
        // throws when called twice.
        if (unbinder4 != null) {
            unbinder4.unbind();
            unbinder4 = null;
        }
    }
}
