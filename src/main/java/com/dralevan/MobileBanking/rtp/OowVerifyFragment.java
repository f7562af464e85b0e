/*
 * Identity-question step: it takes the questions from the delivery option in the activity's
 * session store and shows them one at a time as a single-choice list. Each chosen option is
 * collected into a BaseResponse2 that also carries the challenge's reference, sequence and message
 * ids. When the last answer is recorded, ZelleSecurityPresenter.beginSecurityCheck sends the set.
 * The outcome arrives as showSuccess (step 13), showConfirmDetails (a dialog that cancels the
 * transaction) or cancel. The shared state is questions, answers, index and selected, and
 * showRecipients resets all four.
 */
package com.dralevan.MobileBanking.rtp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;

import java.util.ArrayList;

import app.bank.data.ServiceError;
import app.banking.model.BaseResponse2;
import app.banking.model.QueryOption;
import app.banking.model.Question2;
import app.transfer2.ConfirmView;
import app.transfer2.ZelleSecurityPresenter;

/**
 * Step 21 of the send flow (written from its callers): the identity questions that the splash
 * screen stored in the draft, one at a time; the answers go to the security check, whose result
 * ends the payment (confirmation, step 13) or the flow.
 */
public class OowVerifyFragment extends BaseFragment2 implements ConfirmView {

    private RTPActivity activity;
    private ZelleSecurityPresenter presenter;
    private ArrayList<Question2> questions;
    private BaseResponse2 answers;
    /**
     * Position of the question on screen; it equals questions.size() once every answer is
     * recorded.
     */
    private int index;
    /**
     * Option tapped for the current question; showQuestion resets it to null.
     */
    private QueryOption selected;
    private TextView header;
    private TextView question;
    private ListView optionsList;
    private Button submitButton;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (RTPActivity) getActivity();
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.pop_oow_layout, container, false);
        header = view.findViewById(R.id.pop_oow_question_header);
        question = view.findViewById(R.id.pop_oow_question);
        optionsList = view.findViewById(R.id.pop_oow_answers_list);
        submitButton = view.findViewById(R.id.pop_oow_submit);
        optionsList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        optionsList.setOnItemClickListener((parent, item, position, id) -> {
            // After the last answer was sent, a tap only enables Submit, which sends the answers again.
            if (index < questions.size()) {
                selected = questions.get(index).getOption(position);
            }
            submitButton.setEnabled(true);
        });
        submitButton.setOnClickListener(v -> onSubmit());
        view.findViewById(R.id.pop_oow_cancel).setOnClickListener(v -> activity.showCancelWarning());
        presenter = new ZelleSecurityPresenter(this);
        // The splash screen showed the progress dialog before opening this step.
        activity.hideProgress();
        // The first question appears at once; an empty or null list goes to showNoRecipients,
        // whose dialog ends the flow.
        showRecipients(activity.getSessionStore().getDeliveryOption().getQueries());
        return view;
    }

    private void showQuestion() {
        selected = null;
        submitButton.setEnabled(false);
        // The presenter gets a 1-based page number, so the first question is page 1.
        presenter.onPageChanged(index + 1);
        Question2 current = questions.get(index);
        question.setText(current.getQueryText());
        ArrayList<String> options = new ArrayList<>();
        for (QueryOption option : current.getOptions()) {
            options.add(option.getOptionText());
        }
        // Clearing the choices first keeps the previous question's checked row from carrying over
        // to the new list.
        optionsList.clearChoices();
        optionsList.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_single_choice, options));
    }

    /** Records the chosen answer; after the last question the answers are sent. */
    private void onSubmit() {
        // Reached when Submit is tapped again after the last answer; the same answers are resent
        // without adding another entry.
        if (index >= questions.size()) {
            presenter.beginSecurityCheck(answers);
            return;
        }
        // The answer is stored together with its question, using whichever option the last tap
        // picked.
        answers.addQuery(questions.get(index), selected);
        index++;
        if (index < questions.size()) {
            showQuestion();
        } else {
            // For example, with three questions index becomes 3 after the third Submit, so the
            // collected answers are sent.
            presenter.beginSecurityCheck(answers);
        }
    }

    @Override
    public void showEmpty() {
        submitButton.setEnabled(false);
    }

    @Override
    public void showNoRecipients() {
        showConfirmDetails(getString(R.string.rtp_error_title), getString(R.string.zelle_no_security_questions));
    }

    /** A (new) set of questions: answering starts again from the first. */
    @Override
    public void showRecipients(ArrayList<Question2> questions) {
        BaseResponse2 challenge = activity.getSessionStore().getDeliveryOption();
        // The challenge is read before this check, but its ids are copied only when there are
        // questions.
        if (questions == null || questions.isEmpty()) {
            showNoRecipients();
            return;
        }
        // A copy, so changes the caller later makes to its list do not reach the questions being
        // asked.
        this.questions = new ArrayList<>(questions);
        answers = new BaseResponse2();
        answers.setIdvReferenceId(challenge.getIdvReferenceId());
        answers.setIdvSequenceId(challenge.getIdvSequenceId());
        answers.setMessageId(challenge.getMessageId());
        index = 0;
        showQuestion();
    }

    @Override
    public void showCount(int count) {
        header.setText(getString(R.string.zelle_oow_challenge_title, count));
    }

    @Override
    public void showError(ServiceError error) {
        activity.hideProgress();
        activity.showError(error);
    }

    @Override
    public void showProgress() {
        activity.showProgress();
    }

    @Override
    public void hideProgress() {
        activity.hideProgress();
    }

    /** A blocked or failed check: the message ends the flow. */
    @Override
    public void showConfirmDetails(String title, String message) {
        activity.cancelTimeout();
        // The timeout is stopped first; any button of the dialog then cancels the whole
        // transaction.
        RtpNavigator.showMessageDialog(title, message, null, (dialog, which) -> activity.cancelTransaction());
    }

    @Override
    public void cancel() {
        activity.cancelTransaction();
    }

    @Override
    public void showSuccess() {
        activity.cancelTimeout();
        activity.showFragmentForStep(13, null);
    }

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.rtp_oow_splash_title);
    }
}
