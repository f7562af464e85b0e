package com.dralevan.MobileBanking.evlaRo.research.refresh;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dralevan.MobileBanking.evlaRo.usercontrol.refresh.RefreshView;

import java.util.Date;

/**
 * Footer of the research lists: a RefreshView showing the time of the last load; a tap on it asks
 * the RefreshListener to load again.
 */
public class RefreshFragment extends Fragment {

    public interface RefreshListener {
        void onRefreshRequested();
    }

    private RefreshListener refreshListener;
    private RefreshView refreshView;

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        refreshView = new RefreshView(requireContext(), null);
        refreshView.setRefreshViewListener(() -> {
            if (refreshListener != null) {
                refreshListener.onRefreshRequested();
            }
        });
        return refreshView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        refreshView = null;
    }

    /** A load has ended: the footer shows the current time again. */
    public void update() {
        if (refreshView != null) {
            refreshView.refreshDateTime(new Date());
        }
    }

    public void stopRefreshing() {
        if (refreshView != null) {
            refreshView.hideRefreshing();
        }
    }
}
