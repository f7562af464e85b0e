/*
 * Runs the screen where the user types a six-digit security code for a pending payment.
 * setSelectedPendingPayment must be called before the view is built, because onCreateView reads
 * the pending payment to show the formatted phone value. The submit button is enabled only while
 * the field holds exactly six characters. A tap hides the keyboard, answers two specific entries
 * with an information dialog, and otherwise hands the text to the host's receive-money listener.
 * The listener comes from the host activity in onResume, and a clickable tail of the resend-code
 * text asks that same listener to resend the code.
 */
package com.dralevan.MobileBanking.pop;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.MobileBanking.utilities.Utilities;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.objects.pop.PopPendingPayment;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

public class ReceiveMoneySubmitCodeFragment extends Fragment 
{
	
	private static String LOG_TAG = "PopMoney-ReceiveMoneySubmitCodeFragment";
	private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);
	
	private BaseActivity mBaseActivity;
	private PopMoneyActivity mPopMoneyActivity;
	/**
	 * Injected through setSelectedPendingPayment and read only in onCreateView, so a payment set
	 * after the view exists does not change the shown number.
	 */
	private PopPendingPayment mPendingPayment;
	private EditText receivercode;
	/**
	 * Null until onResume copies it from the host activity; both the submit tap and the resend
	 * link call through it.
	 */
	private PopMoneyReceiveMoneyListener mReceiveMoneyListener = null;
	/**
	 * Stays 0 until onCreateView resolves the colour resource; the resend span created in
	 * onViewCreated reads it afterwards.
	 */
	private int purpleColor = 0;
	
	public ReceiveMoneySubmitCodeFragment() 
	{		
	}
	
	 @Override
	public void onActivityCreated(Bundle savedInstanceState) 
	 {
		super.onActivityCreated(savedInstanceState);
	 }
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// The host activity must be a BaseActivity here and a PopMoneyActivity in onResume, or
		// these casts throw ClassCastException.
		mBaseActivity = (BaseActivity)getActivity();
		mBaseActivity.getSupportActionBar().setTitle(getResources().getString(R.string.popmoney_validate_code_title));
		mBaseActivity.mDrawerToggle.setDrawerIndicatorEnabled(false);		
	}

	@Override
	public void onResume() 
	{				
		super.onResume();		
		// Fetched again on every resume, so the listener always belongs to the current host
		// instance.
		mPopMoneyActivity = (PopMoneyActivity)getActivity();
		mReceiveMoneyListener = mPopMoneyActivity.mpopMoneyReceiveMoneyListener;
		SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(getString(R.string.pagename_validate_your_code), getString(R.string.sitesection_popmoney), getString(R.string.subchannel_register));
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		// Before the first onResume mPopMoneyActivity is still null, so a hide/show change that
		// early does not update the host's fragment index or menu.
		if(!hidden && mPopMoneyActivity != null) {
			mPopMoneyActivity.setCurrentFragmentIndex(36);
			mPopMoneyActivity.supportInvalidateOptionsMenu();
		}
		super.onHiddenChanged(hidden);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{		
		View view = null;
		view =  inflater.inflate(R.layout.pop_money_receive_2fa_submit_otp, null);
		final Button submit = (Button) view.findViewById(R.id.send_text_message);
		purpleColor = getActivity().getResources().getColor(R.color.allyPurple);
		 receivercode =(EditText)view.findViewById(R.id.enter_code_value);
		
		 receivercode.addTextChangedListener(
		 new TextWatcher() {			   
			    @Override
			    public void onTextChanged(CharSequence charecter, int start, int before, int count) 
			    {
			    	// onTextChanged receives the whole current text, so the check is on total
			    	// length: typing "12345" leaves the button disabled, and a sixth digit enables
			    	// it.
			    	if(charecter.length() == 6)
			    	{
			    		  submit.setEnabled(true); 
			    	}
			    	else
			    	{
			    		  submit.setEnabled(false); 
			    	}
			    }
			    @Override
			    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			    }
			    
			    @Override
			    public void afterTextChanged(Editable s) {
			    }
		 });
		 
		 
		TextView receiverNumber  =(TextView)view.findViewById(R.id.enter_codee_phone_number);
		
		try
		{
			// If mPendingPayment is null this call throws, the catch below prints the trace, and
			// the submit button never gets its click listener because that line comes next in the
			// same try block.
			receiverNumber.setText(Utilities.formatPhone(mPendingPayment.getOtpTokenValue()));
			submit.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) 
				{  
					// The keyboard is hidden first so it does not cover the dialog or the next
					// screen.
					InputMethodManager imm = (InputMethodManager) getActivity().getSystemService( Context.INPUT_METHOD_SERVICE );  
					imm.hideSoftInputFromWindow(receivercode.getWindowToken(), 0);  
		    		
					// Reject the SMS sender short codes entered in place of the security code
					if(receivercode.getText().toString().equalsIgnoreCase("767666"))
					{
						AppManager.displayInformationDialog("Security Code Incorrect", "Sorry, the code you entered is the 6-digit 'short code' from the text message. Please open up the text message again and enter the 6-digit security code found in the body of the message.", null, false, getActivity());
					}
					else if(receivercode.getText().toString().equalsIgnoreCase("25597"))
					{
						AppManager.displayInformationDialog("Security Code Incorrect", "Sorry, the code you entered is the 5-digit 'short code' from the text message. Please open up the text message again and enter the 6-digit security code found in the body of the message.", null, false, getActivity());
					}
					else if(receivercode != null && receivercode.getText().toString() != null)
					{
						// The raw field text is passed on untrimmed; what the listener does with
						// it decides the next screen.
						mReceiveMoneyListener.submitOTPCode2FA(receivercode.getText().toString());	
					}
					else
					{
						showAlert("", "Please provide OTP code");
					}
				}
			});
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		Log.v(LOG_TAG, getClass().getName() +" : onCreateView END");
		return view;
	}

	@Override 
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// The resend link is set up here, not in onCreateView, because getView() returns the
		// inflated root only after onCreateView has returned, and purpleColor is set by then.
		setupReSendTextSupportedViewHTMLLikeButton();
	}	
	
	/**
	 * Builds a cancelable dialog with a single "Ok" button that only dismisses it; the caller
	 * chooses both strings.
	 */
	public void showAlert(String errorTitle,String errorMessage)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setCancelable(true);
		builder.setTitle(errorTitle);
		builder.setMessage(errorMessage);
		builder.setInverseBackgroundForced(true);
		builder
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		AlertDialog alert = builder.create();
		alert.show();
	}
	
	private void setupReSendTextSupportedViewHTMLLikeButton()
	{		
		final TextView lPopReceive = (TextView) getView().findViewById(R.id.verificaton_resend_code);
	     
        // The span is applied to a copy of the laid-out text, and then that copy is set back on
        // the view.
        SpannableString lSpannableString = new SpannableString(lPopReceive.getText());
        
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) 
            {
               // Tapping the linked part of the text asks the listener to resend the code; this
               // depends on onResume having run so the listener is not null.
               mReceiveMoneyListener.loadReSendCode();
            }
            
            @Override
            public void updateDrawState(TextPaint ds) {
            	// Bold text in purpleColor makes the clickable part stand out from the rest of the
            	// sentence.
            	ds.setTypeface(Typeface.DEFAULT_BOLD);
            	ds.setColor(purpleColor);
            }
        };
 
        // The clickable range runs from character 94 to the end of the text; text shorter than 94
        // characters makes setSpan throw IndexOutOfBoundsException.
        lSpannableString.setSpan(clickableSpan, 94, lPopReceive.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        
        lPopReceive.setText(lSpannableString);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        lPopReceive.setMovementMethod(LinkMovementMethod.getInstance());
        
        Log.v("Ally:PopMoney", getClass().getName() + " : setupReSendTextSupportedViewHTMLLikeButton end");
	}
	
	/**
	 * Call this before the fragment's view is created, because onCreateView reads the payment only
	 * once.
	 */
	public void setSelectedPendingPayment(PopPendingPayment aPendingPayment)
	{
		mPendingPayment = aPendingPayment;
	}
	
	public PopPendingPayment getSelectedPendingPayment()
	{
		return mPendingPayment;
	}	
}
