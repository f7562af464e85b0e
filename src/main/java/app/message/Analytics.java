/*
 * A fragment that shows a message string, passed through its arguments by newInstance, inside the
 * outage layout. It also has a call button that starts whatever dial intent IntentFactory returns.
 * The view binding exists only between onCreateView and onDestroyView.
 */
package app.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.intent.IntentFactory;
import ui.binding.RdcOutageBinding;

/**
 * The deposit flow's message screen (DepositNavigator.showMessage): the outage layout with the
 * passed message and a call-us button. Written from its caller.
 */
public class Analytics extends Fragment {
    private RdcOutageBinding binding;

    public static Analytics newInstance(String message) {
        // The message travels in the arguments rather than a constructor, so it is still there
        // when the system recreates the fragment from saved state.
        Analytics fragment = new Analytics();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RdcOutageBinding.inflate(inflater, container, false);
        Bundle args = getArguments();
        // A fragment created without newInstance has no arguments, and TextView shows null as
        // empty text.
        binding.rdcOutageText.setText(args != null ? args.getString("message") : null);
        binding.callUsButton.setOnClickListener(view -> {
            Intent dialIntent = IntentFactory.instance.createIntent(false);
            // createIntent may return null, in which case the tap does nothing.
            if (dialIntent != null) {
                startActivity(dialIntent);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding stops a fragment kept alive, for example on the back stack, from
        // holding the destroyed view hierarchy.
        binding = null;
    }
}
