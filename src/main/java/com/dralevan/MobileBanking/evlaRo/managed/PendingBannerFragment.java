/*
 * Builds the pending-funding banner from the shared invest_banner layout. It hides the action,
 * disables the container, shows the title and sets both texts. newInstance always attaches an
 * empty arguments bundle. getFragmentTag returns a fixed tag for the fragment.
 */
package com.dralevan.MobileBanking.evlaRo.managed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment;

/**
 * The banner the managed overview shows while the account's first funding is pending: a title and
 * a notice, with no action; the card takes no clicks.
 */
public class PendingBannerFragment extends EvlaRoBaseFragment {

    public static PendingBannerFragment newInstance() {
        PendingBannerFragment fragment = new PendingBannerFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public static String getFragmentTag() {
        return "TAG_PENDING_BANNER_FRAGMENT";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attach is false because the fragment manager adds the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.invest_banner, container, false);
        view.findViewById(R.id.invest_banner_action).setVisibility(View.GONE);
        view.findViewById(R.id.invest_banner_container).setEnabled(false);
        TextView title = view.findViewById(R.id.invest_banner_title);
        // Visibility is set explicitly so the title is shown whatever the shared layout's default
        // is.
        title.setVisibility(View.VISIBLE);
        title.setText(R.string.mp_pending_banner_title);
        ((TextView) view.findViewById(R.id.invest_banner_text)).setText(R.string.mp_pending_banner_text);
        return view;
    }
}
