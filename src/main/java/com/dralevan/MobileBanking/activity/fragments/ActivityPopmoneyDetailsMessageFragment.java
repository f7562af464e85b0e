/*
 * Shows a Popmoney message's subject and body. The caller must set both through the setters before
 * the view is created, because onCreateView copies them into the text views only once. Resuming
 * sets the message title and the up arrow, and back or up pops the back stack and puts back the
 * details title.
 */
package com.dralevan.MobileBanking.activity.fragments;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.ActivityNavigationListener;

/**
 * ActivityPopmoneyDetailsMessageFragment class is fragment which displays the message details from ActivityPopmoneyDetailsFragment.
 *
 */
public class ActivityPopmoneyDetailsMessageFragment extends Fragment implements ActivityNavigationListener {

    private String mMessageSubject;
    private String mMessageBody;

    private BaseActivity mBaseActivity;

    /**
     * To set popmoney message subject to the field mMessageSubject.
     *
     * @param messageSubject popmoney message subject.
     */
    public void setMessageSubject(String messageSubject) {
        this.mMessageSubject = messageSubject;
    }

    /**
     * To set popmoney message body to the field mMessageBody.
     *
     * @param messageBody popmoney message body.
     */
    public void setMessageBody(String messageBody) {
        this.mMessageBody = messageBody;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_layout_popmoney_message_details, container, false);

        // The host is kept as a BaseActivity for the action bar, drawer and fragment manager calls
        // in onResume and the back handling.
        mBaseActivity = (BaseActivity) getActivity();

        TextView mMessageSubjectTextView = (TextView) view.findViewById(R.id.activity_popmoney_details_message_subject_text);
        TextView mMessageBodyTextView = (TextView) view.findViewById(R.id.activity_popmoney_details_message_subject_body);
        // Later calls to the setters do not update the views that are already shown.
        mMessageSubjectTextView.setText(mMessageSubject);
        mMessageBodyTextView.setText(mMessageBody);

        return view;
    }

    @Override
    public void onResume() {
        // The drawer indicator is turned off so the up arrow shows, and it leads to
        // onUpNavigation.
        mBaseActivity.mDrawerToggle.setDrawerIndicatorEnabled(false);
        mBaseActivity.getSupportActionBar().setTitle(getResources().getString(R.string.popmoney_message_details_title));
        mBaseActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        super.onResume();
    }

    @Override
    public void onUpNavigation() {
        onUpOrBackPressed();
    }

    @Override
    public void onBackButtonPress() {
        onUpOrBackPressed();
    }

    private void onUpOrBackPressed() {
        FragmentManager fragmentManager = mBaseActivity.getSupportFragmentManager();
        // Pops the top back stack entry and then sets the title string of the details screen.
        fragmentManager.popBackStack();

        mBaseActivity.getSupportActionBar().setTitle(getResources().getString(R.string.popmoney_details_title));
    }
}
