/*
 * Bottom sheet with a call option and an email option. onCreateView inflates the binding,
 * onViewCreated wires both texts to their handlers, and each handler dismisses the sheet, launches
 * the dialer or the compose screen, then logs the choice to analytics under the Notices page.
 */
package com.dralevan.MobileBanking.notices;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralevan.MobileBanking.alrolia.MessageComposeActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ui.binding.BottomSheetContactUsBinding;
import app.intent.IntentFactory;
import app.tracking2.AnalyticsTracker;

public class ContactOptionsSheet extends BottomSheetDialogFragment
{
    /**
     * Set in onCreateView and nulled in onDestroyView so the sheet holds no views after they are
     * destroyed.
     */
    private BottomSheetContactUsBinding binding;

    private void onCallUsClick(View view)
    {
        dismiss();
        Intent intent = IntentFactory.INSTANCE.createCallIntent(true);
        // createCallIntent may return null; then nothing is started but the tap is still tracked.
        if (intent != null)
            startActivity(intent);

        AnalyticsTracker.getInstance().trackActionOnPage("Notices", "Tasks", null, "Call Us");
    }

    private void onEmailUsClick(View view)
    {
        dismiss();
        // Request code 200 is what NoticesActivity.onActivityResult checks to show the sent
        // message; the activity starts compose, so the result comes back to it.
        requireActivity().startActivityForResult(MessageComposeActivity.createIntent(getContext()), 200);

        AnalyticsTracker.getInstance().trackActionOnPage("Notices", "Tasks", null, "Email Us");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = BottomSheetContactUsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        binding.callUsText.setOnClickListener(this::onCallUsClick);
        binding.mailUsText.setOnClickListener(this::onEmailUsClick);
    }
}
