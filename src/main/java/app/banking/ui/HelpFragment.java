/*
 * Help screen that shows a title taken from its arguments and two buttons. One button starts a
 * dial intent and the other opens a fixed web address.
 */
package app.banking.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.format.UrlLauncher;
import app.intent.IntentFactory;
import ui.binding.FragmentIneligibleAccountErrorLayoutBinding;

public class HelpFragment extends Fragment {
    private String title;
    private FragmentIneligibleAccountErrorLayoutBinding binding;

    /**
     * The title goes into the arguments so it is kept if the fragment is recreated; onCreate reads
     * it back and onCreateView puts it on the activity.
     */
    public static HelpFragment newInstance(String title) {
        HelpFragment fragment = new HelpFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        final Bundle args = getArguments();
        if (args != null) {
            title = args.getString("title");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        requireActivity().setTitle(title);

        binding = FragmentIneligibleAccountErrorLayoutBinding.inflate(inflater, container, false);

        // Set button click listeners.
        binding.callUsButton.setOnClickListener(view -> {
            // createIntent may return null, and then the button does nothing.
            Intent dialIntent = IntentFactory.instance.createIntent(false);
            if (dialIntent != null) {
                startActivity(dialIntent);
            }
        });
        binding.visitButton.setOnClickListener(view -> UrlLauncher.openHttpUrl(getActivity(), "https://www.bank.example"));

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment holds no views once its view is destroyed.
        binding = null;
    }
}
