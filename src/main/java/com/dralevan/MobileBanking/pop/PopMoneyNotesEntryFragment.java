package com.dralevan.MobileBanking.pop;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.pop.listeners.PopMoneyFragmentItemSelectionListener;
import com.dralevan.MobileBanking.utilities.TypefaceCache;
import com.dralevan.common.objects.pop.POPEmailContacts;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * This fragment is requesting input for the notes in a 
 * pop money transactions.
 * 
 */

public class PopMoneyNotesEntryFragment extends Fragment
{
	private Button doneButton;
	
	private EditText mSubjectEditText;
	private TextView mSubjectWordCount;
	
	private EditText mMessageEditText;
	private TextView mMessageWordCount;
	
	private EditText mEmailEditText;
	
	private int subjectMaxTextLength = 0;
	private int messageMaxTextLength = 0;
	private int emailMaxTextLength = 0;
	
	private PopMoneyFragmentItemSelectionListener listener;
	private PopMoneyActivity popMoneyActivity;
	
	private boolean messageEntered = false;
	private boolean emailEntered = false;
	private boolean subjectEntred = false;
	private PopMoneyFragmentItemSelectionListener popMoneyFragmentItemSelectionListener;
     
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		popMoneyActivity = (PopMoneyActivity)activity;
		popMoneyFragmentItemSelectionListener = popMoneyActivity.popMoneyFragmentItemSelectionListener;
	}

	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
		
		final View v = inflater.inflate(R.layout.pop_money_fragment_notes, container, false);
		
		//return the view
		return v;
		
	}


	//Set up the view based on the type of contact selected
	public void onResume() {
		
		super.onResume();

		
		/* Change the notes fragment according to Email Message or Text Message
		 */
		
		mEmailEditText = (EditText) getView().findViewById(R.id.edittext_pop_notes_email);
		mEmailEditText.setLongClickable(false);
		mMessageEditText = (EditText) getView().findViewById(R.id.edittext_pop_notes_message);
		mSubjectEditText = (EditText) getView().findViewById(R.id.edittext_pop_notes_subject);
		
		mSubjectWordCount = (TextView) getView().findViewById(R.id.textview_pop_notes_subject_wordcount);
		mMessageWordCount = (TextView) getView().findViewById(R.id.textview_pop_notes_message_wordcount);
		
		if(popMoneyActivity.getSelectedPopMoneyContactToken() != null){
			if(popMoneyActivity.getSelectedPopMoneyContactToken().getContactType() == 0){
				//No email or subject check is needed for a text message
				emailEntered = true;
				subjectEntred = true;
				//Set the title of the screen
				popMoneyActivity.setTitle("Text Message");
				subjectMaxTextLength = 45;
				messageMaxTextLength = 20;
				emailMaxTextLength = 200;
				mMessageEditText.setVisibility(View.VISIBLE);
				mMessageWordCount.setVisibility(View.VISIBLE);
				//Set up the site catalyst
				SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(getString(R.string.pagename_recipient_message), getString(R.string.sitesection_popmoney), getString(R.string.subchannel_send_money));
			}
			else if(popMoneyActivity.getSelectedPopMoneyContactToken().getContactType() == 1){
				//Set up the site catalyst
				SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(getString(R.string.pagename_recipient_message), getString(R.string.sitesection_popmoney), getString(R.string.subchannel_send_money));
				emailEntered = true;
				//Set the title of the screen
				popMoneyActivity.setTitle("Email Message");
				subjectMaxTextLength = 45;
				messageMaxTextLength = 150;
				emailMaxTextLength = 200;
				mSubjectEditText.setVisibility(View.VISIBLE);
				mSubjectWordCount.setVisibility(View.VISIBLE);
				mMessageEditText.setVisibility(View.VISIBLE);
				mMessageWordCount.setVisibility(View.VISIBLE);
			}
			else if(popMoneyActivity.getSelectedPopMoneyContactToken().getContactType() == 2){
				//Set the title of the screen
				popMoneyActivity.setTitle("Email Message");
				subjectMaxTextLength = 45;
				messageMaxTextLength = 150;
				emailMaxTextLength = 200;
				mSubjectEditText.setVisibility(View.VISIBLE);
				mSubjectWordCount.setVisibility(View.VISIBLE);
				mMessageEditText.setVisibility(View.VISIBLE);
				mMessageWordCount.setVisibility(View.VISIBLE);
				mEmailEditText.setVisibility(View.VISIBLE);
				//Set up the site catalyst data
				SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(SiteCatalyst.VIEWNAMES.EMAIL_MESSAGE_TO_RECIPIENT, SiteCatalyst.SITESECTION.POPMONEY, SiteCatalyst.SUBCHANNEL.SEND_MONEY);
			}
			else{
				//Set the title of the screen
				popMoneyActivity.setTitle("Message");
				//Set up the site catalyst data
				SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(SiteCatalyst.VIEWNAMES.MESSAGE_FROM_SENDER, SiteCatalyst.SITESECTION.POPMONEY, SiteCatalyst.SUBCHANNEL.GET_MONEY);
			}
		}
		//Fill in already filled in data
		updateNotes();
	
		//Set the button up
		doneButton = (Button) getView().findViewById(R.id.button_pop_notes_done);

		
		//Set up the text widgets listeners
		setupTextWatchers();
		
		//Set up the text widgets wordcount helper
		setUpRemainingCharCount();
		
		//Set up the done button
		setupDoneButton();
		
		 mEmailEditText.setTypeface(TypefaceCache.get(getActivity()
			       .getAssets(), 4));
		 mSubjectEditText.setTypeface(TypefaceCache.get(getActivity()
			       .getAssets(), 4));
		 mMessageEditText.setTypeface(TypefaceCache.get(getActivity()
			       .getAssets(), 4));
	}
	
	
	
	/**
	 * This sets up the textview that displays the 
	 * characters remaining in the subject or message
	 */
	public void setUpRemainingCharCount(){
		// Uses the limits set by the contact-type branch in onResume; while they stay 0 (no
		// contact token), the count reads "0 characters remaining" minus any preset text, so it
		// can go negative.
		int charactersLeft = (getSubjectMaxTextLength() - getSubjectEditText().getText().length());
		mSubjectWordCount.setText(charactersLeft + " characters remaining");
		
		int messagecharactersLeft = (getMessageMaxTextLength() - getMessageEditText().getText().length());
		mMessageWordCount.setText(messagecharactersLeft + " characters remaining");
	}
	
	
	/**
	 * This sets up the text watchers for the edittext widgets
	 * used for capturing the email, the subject line and the message
	 */
	public void setupTextWatchers(){
		
		//Email text watcher
		//Restrict the email lentgth
		InputFilter[] FilterArray = new InputFilter[1];
        //Max number of characters allowed
		FilterArray[0] = new InputFilter.LengthFilter(emailMaxTextLength);
        // Limits are read here, so setupTextWatchers must run after onResume picks the contact
        // type; a limit of 0 would block all typing in the field.
        mEmailEditText.setFilters(FilterArray);
        //Set the email text field format
		mEmailEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        
		// Each onResume adds another watcher to the same EditText; the watchers repeat the same
		// work, so stacking only costs time, not correctness.
		mEmailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged (CharSequence s, int start, int count, int after) {
                // do nothing.                                  
            }

            @Override
            public void onTextChanged (CharSequence s, int start, int before, int count) {
                // do nothing
                
            }

            @Override
            public void afterTextChanged (Editable s) {
               
                //We need to validate the email address
                if ((mEmailEditText.getText().toString() != null) && (mEmailEditText.getText().toString().length() > 0) && isValidEmailAddress(mEmailEditText.getText().toString())){
                    //Set the email entered bool
                	emailEntered = true;
                }
                else{
                	emailEntered = false;
                }
                showHideDoneBtn();
                
            }

        });
		
		
		//Set up the restriction for the word limit on the email subject entry
        InputFilter[] mSubjectEditTextFilterArray = new InputFilter[1];
        //Max number of characters allowed
		mSubjectEditTextFilterArray[0] = new InputFilter.LengthFilter(subjectMaxTextLength);
        // The subject limit is 45 for every contact type, so text longer than 45 characters set
        // earlier is cut off by the filter on later edits.
        mSubjectEditText.setFilters(mSubjectEditTextFilterArray);
        
		mSubjectEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged (CharSequence s, int start, int count, int after) {
                // do nothing.                                  
            }

            @Override
            public void onTextChanged (CharSequence s, int start, int before, int count) {
                // do nothing
                
            }

            @Override
            public void afterTextChanged (Editable s) {
               
            	//Update character count left
            	int charactersLeft = (getSubjectMaxTextLength() - getSubjectEditText().getText().length());
        		mSubjectWordCount.setText(charactersLeft + " characters remaining");
        		
                // Only emptiness is checked here; a subject made only of spaces counts as entered,
                // unlike in setupDoneButton, which trims.
                if ((mSubjectEditText.getText().toString() != null)  && (mSubjectEditText.getText().toString().length() > 0)){
                    //Set the subject lne entered bool
                	subjectEntred = true;
                }
                else{
                	subjectEntred = false;
                }
                showHideDoneBtn();
                
            }

        });
		
		// The message field is looked up again; this is the same view already found in onResume.
		mMessageEditText = (EditText) getView().findViewById(R.id.edittext_pop_notes_message);
		//Set up the restriction for the word limit on the message entry
        InputFilter[] mMessageEditTextFilterArray = new InputFilter[1];
        //Max number of characters allowed
		mMessageEditTextFilterArray[0] = new InputFilter.LengthFilter(messageMaxTextLength);
        mMessageEditText.setFilters(mMessageEditTextFilterArray);
		
		mMessageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged (CharSequence s, int start, int count, int after) {
                // do nothing.                                  
            }

            // The message count and flag update in onTextChanged rather than afterTextChanged,
            // unlike the other two fields; both fire on each edit, so the button state is the
            // same.
            @Override
            public void onTextChanged (CharSequence s, int start, int before, int count) {
                
            	//Update character count left
            	int charactersLeft = (getMessageMaxTextLength() - getMessageEditText().getText().length());
        		mMessageWordCount.setText(charactersLeft + " characters remaining");
        		
                if ((mMessageEditText.getText().toString() != null) && (mMessageEditText.getText().toString().length() > 0)){
                    //Set the message entered bool
                	messageEntered = true;
                }
                else{
                	messageEntered = false;
                }
                showHideDoneBtn();
            }


            @Override
            public void afterTextChanged (Editable s) {
               
                
                
            }

        });
	}
	
	
	 //Take care of the done button on entire screen
    private void setupDoneButton(){	    
		//The button starts off enabled and is disabled when a visible field is empty
	    boolean status = true;
	    
	    //The email is only visible when selected
	    if((mEmailEditText.getVisibility()  == View.VISIBLE) && (mEmailEditText.getText().toString().trim().equalsIgnoreCase("") || !isValidEmailAddress(mEmailEditText.getText().toString().trim())))
	    	status = false;
	    
	    //The message is visible most of the times
	    if((mMessageEditText.getVisibility()  == View.VISIBLE) && mMessageEditText.getText().toString().trim().equalsIgnoreCase(""))
	    	status = false;
	 
	    //The subject is not visible if its text message (set API contactsToken type constants)
	    if((mSubjectEditText.getVisibility()  == View.VISIBLE) && mSubjectEditText.getText().toString().trim().equalsIgnoreCase(""))
	    	status = false;
	    
	   
	    //Set the button state
		doneButton.setEnabled(status);
		// A click listener is set on each resume; setOnClickListener replaces the earlier one, so
		// only one fires.
		doneButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick (View v) {
				Log.d("Examplebank", "called on click of the notes done button");
				//Pass the entered notes to the listener
				listener.onNoteSelected(mSubjectEditText.getText().toString(), mMessageEditText.getText().toString(),mEmailEditText.getText().toString());
			}
		});
		
	}
    
    public EditText getSubjectEditText() {
		return mSubjectEditText;
	}

	public void setSubjectEditText(EditText mSubjectEditText) {
		this.mSubjectEditText = mSubjectEditText;
	}

	public TextView getSubjectWordCount() {
		return mSubjectWordCount;
	}

	public void setSubjectWordCount(TextView mSubjectWordCount) {
		this.mSubjectWordCount = mSubjectWordCount;
	}

	public EditText getMessageEditText() {
		return mMessageEditText;
	}

	public void setMessageEditText(EditText mMessageEditText) {
		this.mMessageEditText = mMessageEditText;
	}

	public TextView getMessageWordCount() {
		return mMessageWordCount;
	}

	public void setMessageWordCount(TextView mMessageWordCount) {
		this.mMessageWordCount = mMessageWordCount;
	}

	public int getSubjectMaxTextLength() {
		return subjectMaxTextLength;
	}

	public void setSubjectMaxTextLength(int subjectMaxTextLength) {
		this.subjectMaxTextLength = subjectMaxTextLength;
	}

	public int getMessageMaxTextLength() {
		return messageMaxTextLength;
	}

	public void setMessageMaxTextLength(int messageMaxTextLength) {
		this.messageMaxTextLength = messageMaxTextLength;
	}
	
	public PopMoneyFragmentItemSelectionListener getListener() {
		return listener;
	}

	public void setListener(PopMoneyFragmentItemSelectionListener listener) {
		this.listener = listener;
	}
	
	public void showHideDoneBtn()
	{
		// All three flags must be true. For contact type 0, onResume presets email and subject;
		// for type 1, it presets email; type 2 needs all three filled.
		if(messageEntered && emailEntered && subjectEntred)
			doneButton.setEnabled(true);
		else
			doneButton.setEnabled(false);
	}
	
	
	public boolean isValidEmailAddress(String email)
	{
		boolean sFlag = false;
		if((email == null) || (email.trim().equalsIgnoreCase("")))
			sFlag = false;
		else
		{
			String  regExPattern = ".+@.+\\.[a-zA-Z]+";
			Pattern p = Pattern.compile(regExPattern );
			Matcher m = p.matcher(email);
			sFlag = m.matches();
		}
		return sFlag;
	}
	
	/*
	 * Fills in the notes for the user after the contact has been selected or a frequent 
	 * contact has been used
	 */
	public void updateNotes(){
		
		// Saved notes are used only when both the subject and the message are non-null; if only
		// one is saved, both fields get the default text in the else branch.
		if(popMoneyActivity.getCurrentPayment().getRecipientSubject() != null && popMoneyActivity.getCurrentPayment().getRecipientMessage() != null)
		{
			mSubjectEditText.setText(popMoneyActivity.getCurrentPayment().getRecipientSubject());
			mMessageEditText.setText(popMoneyActivity.getCurrentPayment().getRecipientMessage());
			if(popMoneyActivity.getSelectedPopMoneyContactToken() != null){
				if((popMoneyActivity.getSelectedPopMoneyContactToken().getContactType() == 2)){
					if(popMoneyActivity.getCurrentPayment().getRecipientEmail() != null){
						mEmailEditText.setText(popMoneyActivity.getCurrentPayment().getRecipientEmail());
					}
					else{
						mEmailEditText.setText("");
					}
					// With two or more email tokens, the email field becomes a non-focusable
					// chevron that hands the choice to the activity rather than taking typed
					// input.
					if(popMoneyActivity.getSelectedContact() != null && popMoneyActivity.getSelectedContact().getEmailTokenList() != null && popMoneyActivity.getSelectedContact().getEmailTokenList().size() >= 2)
					{
						// The end drawable goes in the third argument, the right-hand slot of a
						// left, top, right, bottom list.
						mEmailEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.chevron_arrow_dark_right, 0);	
						mEmailEditText.setFocusable(false);
						mEmailEditText.setOnClickListener(new View.OnClickListener(){

							@Override
							public void onClick(View arg0) {
								mEmailEditText.setCursorVisible(false);
								popMoneyFragmentItemSelectionListener.onNotesEmailChevronSelected();
							}});
					}
				}
			}
		}
		else
		{
			if(popMoneyActivity.getSelectedPopMoneyContactToken() != null && (popMoneyActivity.getSelectedPopMoneyContactToken().getContactType() == 2))
			{
				Log.d("Examplebank", "updateNotes account type");
				mSubjectEditText.setText("I sent you money.");
				mMessageEditText.setText("I sent you money using Examplebank's Popmoney service.");	
				//Use the first email address of the contact that is not suspended
				if(popMoneyActivity.getSelectedContact().getEmailTokenList() != null && popMoneyActivity.getSelectedContact().getEmailTokenList().size() > 0)
				{
					// Stays empty when every email token is suspended; then no address is filled
					// in and emailEntered is not set here.
					String email = "";
					for(POPEmailContacts popEmailContacts : popMoneyActivity.getSelectedContact().getEmailTokenList())
					{
						Log.d("Examplebank", "email size "+popMoneyActivity.getSelectedContact().getEmailTokenList().size());
						if(!popEmailContacts.isSuspended())
						{
							email = popEmailContacts.getEmailAddress();
							Log.d("Examplebank", "email is not suspended email "+email);
							break;
						}
					}
					// The first token that is not suspended is used; list order decides which
					// address wins.
					if(!email.equalsIgnoreCase(""))
					{
						// Stores the chosen address in the activity so onHiddenChanged can restore
						// it when this fragment is shown again.
						popMoneyActivity.setSelectedNotesEmail(email);
						emailEntered = true;
						mEmailEditText.setText(email);
					}
					
					// The chevron shows whenever there are two or more tokens, counting suspended
					// ones.
					if(popMoneyActivity.getSelectedContact().getEmailTokenList().size() >= 2)
					{
						mEmailEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.chevron_arrow_dark_right, 0);	
						mEmailEditText.setFocusable(false);
						mEmailEditText.setOnClickListener(new View.OnClickListener(){

							@Override
							public void onClick(View arg0) {
								mEmailEditText.setCursorVisible(false);
								popMoneyFragmentItemSelectionListener.onNotesEmailChevronSelected();
							}});
					}
				}
				else{
					mEmailEditText.setText("");
				}
			}
			else if(popMoneyActivity.getSelectedPopMoneyContactToken() != null && (popMoneyActivity.getSelectedPopMoneyContactToken().getContactType() == 0)){
				//Use the subject built for the current user
				mSubjectEditText.setText(popMoneyActivity.subjectStringForCurrentUser());
				mMessageEditText.setText("I sent you money.");	
				if(popMoneyActivity.getCurrentPayment() != null){
					if((popMoneyActivity.getCurrentPayment().getRecipientEmail() != null)){
						mEmailEditText.setText(popMoneyActivity.getCurrentPayment().getRecipientEmail());
					}
				}
			}
			else if(popMoneyActivity.getSelectedPopMoneyContactToken() != null && (popMoneyActivity.getSelectedPopMoneyContactToken().getContactType() == 1)){
				mSubjectEditText.setText("I sent you money.");
				mMessageEditText.setText("I sent you money using Examplebank's Popmoney service.");	
				if(popMoneyActivity.getCurrentPayment() != null){
					if((popMoneyActivity.getCurrentPayment().getRecipientEmail() != null)){
						mEmailEditText.setText(popMoneyActivity.getCurrentPayment().getRecipientEmail());
					}
				}
			}		
		}
		
		// The flags are only ever set to true here, never cleared; an empty field keeps whatever
		// value the flag had before, such as the presets from onResume.
		if((mSubjectEditText.getText() != null) && (mSubjectEditText.getText().toString().length() > 0)){
            //Set the subject lne entered bool
        	subjectEntred = true;
        }
		if((mMessageEditText.getText() != null) && (mMessageEditText.getText().toString().length() > 0)){
            //Set the message line entered bool
        	messageEntered = true;
        }
		
		// Any non-empty email text sets the flag here, even if it fails isValidEmailAddress; the
		// regex check runs only on later edits.
		if((mEmailEditText.getText() != null) && (mEmailEditText.getText().toString().length() > 0)){
            //Set the selectedNotesEmail line entered bool
        	emailEntered = true;
        }
	}
	
	@Override
	public void onHiddenChanged(boolean isHidden)
	{
		/*Refresh the selected email when this fragment is shown again*/
		if(!isHidden){
			// The view fields may be null if the fragment is hidden or shown before onResume has
			// run, which is why each is checked.
			if(popMoneyActivity != null){
				if(popMoneyActivity.getSelectedNotesEmail() != null){
					if(mEmailEditText != null){
						// setText fires the email watcher, so emailEntered and the done button are
						// recomputed from the restored address.
						mEmailEditText.setText(popMoneyActivity.getSelectedNotesEmail());
						mEmailEditText.setCursorVisible(true);
					}
				}
				//Set the state of the currently used fragment
				popMoneyActivity.setCurrentFragmentIndex(4);
				//Refresh the options menu
				popMoneyActivity.supportInvalidateOptionsMenu();
			}
		}
		// The super call comes after the refresh, so the activity state is already updated when
		// the base handler runs.
		super.onHiddenChanged(isHidden);
	}
}
