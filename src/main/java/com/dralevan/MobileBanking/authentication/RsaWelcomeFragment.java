/*
 * Shows a welcome screen whose one button calls onFinishRequested on the hosting AuthFlowListener.
 */
package com.dralevan.MobileBanking.authentication;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.dralevan.MobileBanking.R;

public class RsaWelcomeFragment extends Fragment {

    private AuthFlowListener listener;

    private void onSetupSecurityClicked(View v) {
        listener.onFinishRequested();
    }

    public RsaWelcomeFragment() {
    }

    /**
     * The host context must implement AuthFlowListener, or this cast throws ClassCastException;
     * the button handler relies on the listener set here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (AuthFlowListener)context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getActivity().getWindow().getDecorView().sendAccessibilityEvent(32);
        return inflater.inflate(R.layout.fragment_rsa_welcome, container, false);
    }

    /**
     * The button is looked up in the inflated view, so its click handler can only be attached
     * here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Button rsaSetupSecurityButton = (Button) view.findViewById(R.id.rsa_setup_security_button);
        rsaSetupSecurityButton.setOnClickListener(this::onSetupSecurityClicked);
    }
}
