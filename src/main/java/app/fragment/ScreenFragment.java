package app.fragment;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import app.ui.ScreenActions;

/**
 * Base of a screen whose actions (dismiss, error, message) are injected (see app.ui.ScreenInjector).
 */
public class ScreenFragment extends Fragment {
    @Inject
    public ScreenActions actions;
}
