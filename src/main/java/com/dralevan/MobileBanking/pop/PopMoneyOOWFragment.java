/*
 * Walks the user through one or more identity-check questions taken from the out-of-wallet
 * response held by the hosting PopMoneyActivity, and collects the chosen answers into a
 * PopContinueTransferReqObj. onAttach fetches the response, the listener and a fresh request
 * object. onCreateView wires the views, and onActivityCreated then shows the first question, which
 * builds the adapter that later questions reuse. Tapping an answer stores it in the request object
 * under the slot for the current question and enables Submit. Submit either advances to the second
 * question or hands the request object to the listener's onOOWSubmit.
 */
package com.dralevan.MobileBanking.pop;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.pop.adapters.PopOOWOptionsAdapter;
import com.dralevan.MobileBanking.pop.listeners.PopMoneyFragmentItemSelectionListener;
import com.dralevan.MobileBanking.utilities.TypefacedButton;
import com.dralevan.MobileBanking.utilities.TypefacedTextView;
import com.dralevan.common.objects.pop.Options;
import com.dralevan.common.objects.pop.PopContinueTransferReqObj;
import com.dralevan.common.objects.pop.PopCreateTransfer;
import com.dralevan.common.objects.pop.PopOutOfWalletResponse;
import com.dralevan.common.objects.pop.Query;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

import java.util.List;

public class PopMoneyOOWFragment extends Fragment {

	private PopMoneyFragmentItemSelectionListener popMoneyFragmentItemSelectionListener;
	private PopCreateTransfer oowTransfer;
	private PopMoneyActivity popMoneyActivity;
	private TypefacedTextView question;
	private TypefacedButton submitButton;
	private TypefacedButton cancelButton;

	private PopOutOfWalletResponse popOutOfWalletResponse;

	private TypefacedTextView questionHeader;
	private ListView answersListView;
	/**
	 * Position in the question flow: -1 before any question is shown, then 0, 1 or 2 for the
	 * first, second or third. It picks both the header number and which set of request fields an
	 * answer is written to.
	 */
	private int questionIdex = -1;
	/**
	 * The query currently on screen; the answer click handler reads its id, text and type.
	 */
	public Query query = null;
	public PopOOWOptionsAdapter popOOWOptionsAdapter;
	/**
	 * Created anew on each attach and filled in as answers are tapped; the same object is passed
	 * to every onOOWSubmit call made here.
	 */
	private PopContinueTransferReqObj popContinueTransferReqObj;
	


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		Log.d("Ally", "onCreateView start");
		View view = inflater.inflate(R.layout.pop_oow_layout, null);

		questionHeader = (TypefacedTextView) view
				.findViewById(R.id.pop_oow_question_header);
		question = (TypefacedTextView) view.findViewById(R.id.pop_oow_question);
		answersListView = (ListView) view
				.findViewById(R.id.pop_oow_answers_list);
		submitButton = (TypefacedButton) view.findViewById(R.id.pop_oow_submit);
		submitButton.setOnClickListener(new View.OnClickListener() {
			// Read once, when the listener is built during onCreateView, so it relies on onAttach
			// having already set the response.
			List<Query> queryList = getPopOutOfWalletResponse().getQueryList();

			@Override
			public void onClick(View arg0) {
				// Disabled on every click so a repeated tap does nothing until another answer is
				// chosen, which re-enables it.
				submitButton.setEnabled(false);

				// Only a response with exactly two queries advances from the first question to the
				// second. At index 1 the second answer is submitted with false. With one or three
				// queries at index 0, or at index 2, the last branch submits with true.
				if (queryList.size() == 2 && questionIdex == 0) {
					showQuestion2();
				} else if (questionIdex == 1) {
					popMoneyFragmentItemSelectionListener.onOOWSubmit(
							popContinueTransferReqObj,
							false);
				} else {
					popMoneyFragmentItemSelectionListener.onOOWSubmit(
							popContinueTransferReqObj,
							true);
				}

			}
		});
		cancelButton = (TypefacedButton) view.findViewById(R.id.pop_oow_cancel);
		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Cancel leaves through the activity's back handling instead of submitting
				// anything.
				popMoneyActivity.onBackPressed();

			}
		});

		answersListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				Log.d("Ally", "answersListView.setOnItemClickListene enter");
				// Any answer choice makes Submit usable again after onResume or a submit click
				// disabled it.
				submitButton.setEnabled(true);
				
				
				Options option = (Options) (arg0.getItemAtPosition(position));
				// Passes the chosen option id to the adapter together with the activity context.
				popOOWOptionsAdapter.updateSelectedIndexData(getActivity(), option.getOptionId());
				// Answers to the first and third questions fill the unsuffixed fields along with
				// the IDV reference, sequence and message ids from the response. An answer to the
				// second question fills the fields ending in 1. A later tap on the same question
				// overwrites the earlier choice.
				if(questionIdex==0 || questionIdex==2){
					
					popContinueTransferReqObj.setQueryId(query.getId());
					popContinueTransferReqObj.setQuery(query.getQuery());
					popContinueTransferReqObj.setQueryType(query.getQueryType());				
					popContinueTransferReqObj.setSelectedOptionId(option.getOptionId());
					popContinueTransferReqObj.setSelectedOptionText(option.getOptionText());
					popContinueTransferReqObj.setIdvReferenceId(popOutOfWalletResponse.getIdvReferenceID());
					popContinueTransferReqObj.setIdvSequenceId(popOutOfWalletResponse.getIdvSequenceID());
					popContinueTransferReqObj.setMessageID(popOutOfWalletResponse.getMessageID());

				}else if(questionIdex==1){					
					popContinueTransferReqObj.setQueryId1(query.getId());
					popContinueTransferReqObj.setQuery1(query.getQuery());
					popContinueTransferReqObj.setQueryType1(query.getQueryType());				
					popContinueTransferReqObj.setSelectedOptionId1(option.getOptionId());
					popContinueTransferReqObj.setSelectedOptionText1(option.getOptionText());	

				}

			}
		});

		return view;
	}
	
	@Override
	public void onResume() {
		// Starts disabled on each resume, so Submit needs an answer tap first.
		submitButton.setEnabled(false);
		super.onResume();

		SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(
				getString(R.string.pagename_confirm_identity),
				getString(R.string.sitesection_popmoney),
				getString(R.string.subchannel_oow));
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		List<Query> queryList = getPopOutOfWalletResponse().getQueryList();

		// With a null or empty query list no question is shown and no adapter is built.
		if (queryList != null && queryList.size() > 0) {
			showQuestion1();
		}
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A new request object per attach means answers from an earlier attach are not carried
		// over.
		popContinueTransferReqObj = new PopContinueTransferReqObj();
		popMoneyActivity = ((PopMoneyActivity) getActivity());
		setPopOutOfWalletResponse(popMoneyActivity.getPopOutOfWalletResponse());
		popMoneyFragmentItemSelectionListener = popMoneyActivity.popMoneyFragmentItemSelectionListener;

	}
	
	
	
	/**
	 * Loads the first query only while the index is still -1; later calls refill the texts and
	 * rebuild the adapter for the current query.
	 */
	public void showQuestion1() {

		List<Query> queryList = getPopOutOfWalletResponse().getQueryList();

		if (questionIdex == -1) {
			query = queryList.get(0);			
			questionIdex = 0;
		}
		// For index 0 this reads "Question 1".
		questionHeader.setText("Question " + (questionIdex + 1));
		question.setText(query.getQuery());
		// The adapter is built only here; showQuestion2 and showQuestion3 call updateData on it,
		// so this method must have run first.
		popOOWOptionsAdapter = new PopOOWOptionsAdapter(getActivity(),
				query.getList(), "");

		answersListView.setAdapter(popOOWOptionsAdapter);
	}

	public void showQuestion2() {
		List<Query> queryList = getPopOutOfWalletResponse().getQueryList();

		// With two or more queries, the second one replaces the first in the same adapter. With
		// only one, the answers gathered so far are submitted with true instead.
		if (queryList.size() > 1) {
			query = queryList.get(1);			
			questionIdex = 1;
			questionHeader.setText("Question 2");
			question.setText(query.getQuery());

			popOOWOptionsAdapter.updateData(getActivity(), query.getList(), "");
			

		} else {
			popMoneyFragmentItemSelectionListener
					.onOOWSubmit(popContinueTransferReqObj, true);

		}
	}
	

	public void showQuestion3() {
		List<Query> queryList = getPopOutOfWalletResponse().getQueryList();
		// The third round shows the first query again under the header Question 3. Index 2 makes
		// the answer handler write to the same fields as the first question.
		query = queryList.get(0);		
		questionIdex = 2;

		questionHeader.setText("Question 3");
		question.setText(query.getQuery());
		

		popOOWOptionsAdapter.updateData(getActivity(), query.getList(), "");
	}



	/**
	 * @return the popOutOfWalletResponse
	 */
	public PopOutOfWalletResponse getPopOutOfWalletResponse() {
		return popOutOfWalletResponse;
	}

	/**
	 * @param popOutOfWalletResponse
	 *            the popOutOfWalletResponse to set
	 */
	public void setPopOutOfWalletResponse(
			PopOutOfWalletResponse popOutOfWalletResponse) {
		this.popOutOfWalletResponse = popOutOfWalletResponse;
	}

}
