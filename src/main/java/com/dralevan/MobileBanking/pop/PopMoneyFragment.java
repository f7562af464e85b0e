/*
 * Drives the send-money landing screen: five tappable rows (recipient, source account, amount,
 * date, note) and a submit button, repainted on each resume from the payment and contact token
 * held by the host activity. The rows and the submit button only forward taps to PopMoneyActivity,
 * which owns the payment state; this fragment reads that state back and decides whether submit may
 * be enabled. updateHeaderInfo checks the shared POP manager for a hold or full suspension, which
 * blocks row taps through disableSelection, and otherwise picks a banner message. The banner's
 * text then decides what a tap on it starts on a worker thread: token validation, phone setup or a
 * pending-payments refresh.
 */
package com.dralevan.MobileBanking.pop;

import android.app.Activity;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.dralevan.MobileBanking.R;
import com.dralevan.common.utilities.DateUtilities;
import com.dralevan.MobileBanking.utilities.TypefacedTextView;
import com.dralevan.MobileBanking.utilities.Utilities;
import com.dralevan.common.badge.PopMoneyNotificationBadge;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.managers.POPManager;
import com.dralevan.common.managers.POPManager.PopStatusType;
import com.dralevan.common.objects.pop.CashEdgeTokenValidationCodeResponse;
import com.dralevan.common.objects.pop.NewPopMoneyTransfer;
import com.dralevan.common.objects.pop.PopAccount;
import com.dralevan.common.objects.pop.PopEmail;
import com.dralevan.common.objects.pop.PopPendingPaymentsResponse;
import com.dralevan.common.objects.pop.PopPhone;
import com.dralevan.common.objects.pop.PopToken;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * This Fragment is Dashboard for PopMoney.
 */
public class PopMoneyFragment extends Fragment implements
		PopMoneyValidateCodeFragment.UpdatePopDashBoard {
	/**
	 * Tag for the verbose lifecycle and update logs; the row click listener and getMoney log under
	 * their own tags instead.
	 */
	public static final String LOG_TAG = "Ally:POP_MONEY";
	/**
	 * Host activity, cast in onAttach; every row tap, submit, banner action and payment read goes
	 * through it, so this fragment only works inside PopMoneyActivity.
	 */
	private PopMoneyActivity popActivity;
	/**
	 * Taken from the host in onAttach and read for hold and suspension status, unvalidated tokens,
	 * phones and pending payments; some methods read popActivity.mPOPManager directly instead.
	 */
	private POPManager popManager;
	/**
	 * Starts true, so row taps are ignored until updateHeaderInfo has run once and found no hold
	 * or full suspension; every call of updateHeaderInfo rewrites it.
	 */
	private boolean disableSelection = true;
	/**
	 * Text views of the five rows, looked up in onCreateView; updateFragmentUI swaps each row's
	 * header or hint against its value text depending on whether that part of the payment is set.
	 */
	private TypefacedTextView toContactHeder, toContactHederHint, contactName, contactToken, accountNickName, maskedAccountNumber;
	private TypefacedTextView availableBalanceTag, availableBalance, fromAccountHeader, fromAccountHeaderHint, popAmountField1;
	private TypefacedTextView popAmountField2, popAmountHeader, date, popDateHeader, noteTitle, noteSubject;
	/**
	 * updateFragmentUI only ever enables this button; refreshPopMoneyFragment is the path that
	 * disables it before the checks are run again.
	 */
	private Button submitButton;
	/**
	 * Each row has a spinner view and an edit-text view at the same spot; updateFragmentUI keeps
	 * exactly one of each pair visible.
	 */
	private View note_spinner, note_editText, from_spinner, from_editText;
	
	/**
	 * Kept as a field because updateFragmentUI changes its background depending on whether a
	 * contact is selected.
	 */
	RelativeLayout popNoteRelativeLayout = null;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Log.v(LOG_TAG, getClass().getName() + " : onActivityCreated START");
		super.onActivityCreated(savedInstanceState);
		// Retaining the instance keeps this fragment object, and so its fields, across
		// configuration changes of the host activity instead of recreating it.
		setRetainInstance(true);
		Log.v(LOG_TAG, getClass().getName() + " : onActivityCreated END");
	}

	@Override
	public void onAttach(Activity activity) {
		// Runs before any view is created, so popActivity and popManager are set for every later
		// callback; the host is read through getActivity() and cast to PopMoneyActivity.
		popActivity = (PopMoneyActivity)getActivity();
		popManager = popActivity.mPOPManager;
		// Each attach clears the activity's contact-selected flag by passing false.
		popActivity.setSelectedPopContact(false);
		
		super.onAttach(activity);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Only when the fragment becomes visible while attached does it report its fixed index to
		// the activity and rebuild the options menu; hiding does nothing beyond the superclass
		// call.
		if(!hidden && popActivity != null){
			popActivity.setCurrentFragmentIndex(10);
			popActivity.supportInvalidateOptionsMenu();
		}
		super.onHiddenChanged(hidden);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.v(LOG_TAG, getClass().getName() + " : onCreateView START");
		// The whole screen is one inflated layout; every row gets the same click listener, which
		// tells the rows apart by view id.
		RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(R.layout.pop_money_linear_layout_drawer, null);
		
		//Landing "To:" option
		RelativeLayout popToRelativeLayout = (RelativeLayout) relativeLayout.findViewById(R.id.id_pop_to_person_rl);
		popToRelativeLayout.setOnClickListener(landingOnClickListener);
		toContactHeder = (TypefacedTextView) relativeLayout.findViewById(R.id.pop_to_contact_header);
		toContactHederHint = (TypefacedTextView) relativeLayout.findViewById(R.id.pop_to_contact_header_hint);
		contactName = (TypefacedTextView) popToRelativeLayout.findViewById(R.id.id_pop_to_contact_name_textview);
		contactToken = (TypefacedTextView) popToRelativeLayout.findViewById(R.id.id_pop_to_account_contact_textview);	
				
		//Landing "From:" option
		RelativeLayout popFromRelativeLayout = (RelativeLayout) relativeLayout.findViewById(R.id.id_pop_from_account_rl);
		popFromRelativeLayout.setOnClickListener(landingOnClickListener);
		accountNickName = (TypefacedTextView) relativeLayout.findViewById(R.id.id_pop_from_account_name_textview);
		maskedAccountNumber = (TypefacedTextView) relativeLayout.findViewById(R.id.id_to_account_number_textview);					
		availableBalanceTag = (TypefacedTextView) relativeLayout.findViewById(R.id.id_pop_available_balance_textview_tag);
		availableBalance = (TypefacedTextView) relativeLayout.findViewById(R.id.id_pop_available_balance_textview);
		fromAccountHeader = (TypefacedTextView) popFromRelativeLayout.findViewById(R.id.pop_from_account_header);
		fromAccountHeaderHint = (TypefacedTextView) popFromRelativeLayout.findViewById(R.id.pop_from_account_header_hint);
		
		//Landing "Amount:" option
		RelativeLayout popAmountRelativeLayout = (RelativeLayout) relativeLayout.findViewById(R.id.id_pop_amount_rl);
		popAmountField1 = (TypefacedTextView) popAmountRelativeLayout.findViewById(R.id.pop_amount_field1);
		popAmountRelativeLayout.setOnClickListener(landingOnClickListener);					
		popAmountField2 = (TypefacedTextView) popAmountRelativeLayout.findViewById(R.id.pop_amount_field2);
		popAmountHeader = (TypefacedTextView) popAmountRelativeLayout.findViewById(R.id.pop_amount_header);

		//Landing "Date:" option
		RelativeLayout popDateRelativeLayout = (RelativeLayout) relativeLayout.findViewById(R.id.id_pop_date_rl);
		popDateRelativeLayout.setOnClickListener(landingOnClickListener);
		date = (TypefacedTextView) popDateRelativeLayout.findViewById(R.id.id_pop_date_typefacedtextview);
		popDateHeader = (TypefacedTextView) popDateRelativeLayout.findViewById(R.id.pop_date_header);
		
		//Landing "Note:" option
		popNoteRelativeLayout = (RelativeLayout) relativeLayout.findViewById(R.id.id_pop_note_rl);
		noteTitle = (TypefacedTextView) popNoteRelativeLayout.findViewById(R.id.pop_note_header);
		noteSubject = (TypefacedTextView) popNoteRelativeLayout.findViewById(R.id.id_pop_note_typefacedtextview_value);
		popNoteRelativeLayout.setOnClickListener(landingOnClickListener);

		//Initialize the from and note editText & spinner views
		note_spinner = popNoteRelativeLayout.findViewById(R.id.note_spinner);
		note_editText = popNoteRelativeLayout.findViewById(R.id.note_edit_text);
		from_spinner = popFromRelativeLayout.findViewById(R.id.from_spinner);
		from_editText = popFromRelativeLayout.findViewById(R.id.from_edit_text);
		
		// Must run here, before onResume, because updateFragmentUI calls
		// getSubmitButton().setEnabled and would fail on a null button.
		setupSubmitButton(relativeLayout);

        Log.v(LOG_TAG, getClass().getName() + " : onCreateView END");

		return relativeLayout;
	}
	
	@Override
	public void onResume() {
		Log.v(LOG_TAG, "onResume() PopMoneyFragment START");
		
		// Header first: it needs getView(), which exists by resume, and it sets disableSelection,
		// which the row listener checks.
		updateHeaderInfo();
		
		updateFragmentUI();
		
		popActivity.supportInvalidateOptionsMenu();
		
		super.onResume();
		
		Log.v(LOG_TAG, "onResume() PopMoneyFragment END");
		// Sends the landing page name to SiteCatalyst on every resume, with an empty third
		// argument.
		SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(getResources().getString(R.string.pagename_popmoney_landing), 
				getResources().getString(R.string.sitesection_popmoney), "");
	}
	
	/**
	 * Updates User Interface for Payment Channels 
	 */
	private void updateFragmentUI() {
		// With a current payment, submit is enabled only when a from account, a nonzero amount, a
		// date and a selected contact token are all present, and a note requirement is met; each
		// failed check clears enableSubmitBtn. Example: amount 25.00, account and contact set but
		// no date, so the button is left as it was.
		Log.v(LOG_TAG, "updateFragmentUI() START");
		
		// turns false if any required field is missing
		boolean enableSubmitBtn = true;
		
		// A null payment skips every payment row, leaving those views as they were; only the
		// contact row and the spinner pairs are then refreshed.
		NewPopMoneyTransfer currentPayment = popActivity.getCurrentPayment();
		if (currentPayment != null) {
			Log.v(LOG_TAG, "currentPayment() IS NOT NULL");

			// from account
			if (currentPayment.getFromPopAccount() != null) {
				// An account fills the name, masked number and balance, and shows the header icon
				// in place of the hint.
				accountNickName.setText(currentPayment.getFromPopAccount().getNickName());
				maskedAccountNumber.setText(currentPayment.getFromPopAccount().getMaskedAccountNumber());					
				
				availableBalanceTag.setVisibility(View.VISIBLE);
				availableBalance.setText(currentPayment.getFromPopAccount().getAvailableBalance());
				
				//Setup the from left side icon
				fromAccountHeader.setVisibility(View.VISIBLE);
				fromAccountHeaderHint.setVisibility(View.GONE);
			} else {
				// INVISIBLE keeps the balance tag's space in the layout while the values are
				// blanked.
				availableBalanceTag.setVisibility(View.INVISIBLE);
				availableBalance.setText("");
				accountNickName.setText("");
				maskedAccountNumber.setText("");
				
				//boolean set if any of the features are false
				enableSubmitBtn = false;
				
				//Setup the from left side icon
				fromAccountHeaderHint.setVisibility(View.VISIBLE);
				fromAccountHeader.setVisibility(View.GONE);
			}
			// A float amount of exactly 0.0 counts as not entered and goes to the else branch.
			if((0.0f != currentPayment.getAmount())) {
                Float amountWrapper = currentPayment.getAmount();
                // The float passes through its String form to a double, so 12.5f becomes 12.5 and
                // formats as "12.50" with the two-decimal pattern; the formatted string then goes
                // to Utilities.generateCommaSeparatedString before the dollar sign is prefixed.
                Double outputValue = Double.parseDouble(String.valueOf(amountWrapper));
                DecimalFormat df = new DecimalFormat("0.00");
                df.setMaximumFractionDigits(2);
                popAmountField2.setText("$"+Utilities.generateCommaSeparatedString(df.format(outputValue)));
                
                //Reset the style
                popAmountField1.setTextColor(popActivity.getResources().getColor(R.color.pitchBlack));
                popAmountField2.setTextColor(popActivity.getResources().getColor(R.color.pitchBlack));
                                                            
                // With a valid amount only field 2 shows; the header and field 1 are hidden unless
                // the balance check below reveals field 1.
                popAmountHeader.setVisibility(View.GONE);
                popAmountField1.setVisibility(View.GONE);
                
                //Also check that the transfer amount doesn't exceed the from account balance
                if(currentPayment.getFromPopAccount() != null && currentPayment.getFromPopAccount().getAvailableBalanceAsBigDecimal() != null) {
                	BigDecimal amount = new BigDecimal(String.valueOf(currentPayment.getAmount()));
            		// compareTo returns 1 only when the amount is strictly greater than the
            		// available balance, so an amount equal to the balance is accepted. The
            		// BigDecimal is built from the float's String form, so 10.1f compares as
            		// exactly 10.1.
            		if(amount.compareTo(currentPayment.getFromPopAccount().getAvailableBalanceAsBigDecimal()) == 1) {
            			// Over the balance, field 1 takes the formatted amount and field 2
            			// switches to the error text in red.
            			popAmountField1.setText("$"+Utilities.generateCommaSeparatedString(df.format(outputValue)));
            			popAmountField1.setVisibility(View.VISIBLE);
                    	popAmountField2.setText(popActivity.getString(R.string.pop_amout_account_bal_err));
                    	popAmountField2.setTextColor(popActivity.getResources().getColor(R.color.allyRed));
                    	popAmountHeader.setVisibility(View.GONE);
                	}
                }
            
            } else {
            	//boolean set if any of the features are false
            	popAmountHeader.setVisibility(View.VISIBLE);
                popAmountField1.setVisibility(View.GONE);
            	popAmountField2.setText("");
            	
				enableSubmitBtn = false;
			}	
			// Note background depends on whether a contact is selected
			if(popActivity.getSelectedPopMoneyContactToken() == null){
				
				//boolean set if any of the features are false
				enableSubmitBtn = false;
				
				// Without a contact the note row gets the selected drawable instead of the
				// selector, and the listener ignores taps on it.
				popNoteRelativeLayout.setBackgroundResource(R.drawable.ally_list_selected);
			} else {
				popNoteRelativeLayout.setBackgroundResource(R.drawable.ally_list_selector);

            }
			// note
			if (currentPayment.getRecipientSubject() != null) {
				// A set subject hides the title and counts as a note, so no note check applies.
				noteTitle.setVisibility(View.GONE);
				noteSubject.setText(popActivity.getCurrentPayment().getRecipientSubject());
			} else {
				noteTitle.setVisibility(View.VISIBLE);
				noteSubject.setText("");
				// Note is not selected & Its not a 'No Note Needed' option
				
				//Do not show 'Note to Recipient' when user does not have selected contact yet. 
				if(popActivity.getSelectedPopMoneyContactToken() != null) {
					// Contact type 2 changes the title to the optional label, and the check below
					// exempts it from needing a note.
					if(popActivity.getSelectedPopMoneyContactToken().getContactType() == 2) {
						noteTitle.setText("Note to recipient (Optional)");
					}
					// For every other type, submit stays off until isNoteSelected reports a note
					// choice.
					if (!(popActivity.isNoteSelected()) && (popActivity.getSelectedPopMoneyContactToken().getContactType() != 2)) {
						enableSubmitBtn = false;
					}
				} else {
					enableSubmitBtn = false;
				}
			}

			//DueDate 
			if (currentPayment.getDate() != null) {
				// A set date hides the header and shows the date in long-month form.
				popDateHeader.setVisibility(View.GONE);

				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
				//check date now if 'Today' then continue or check if future date then continue
				if (DateUtilities.isToday(popActivity.getCurrentPayment().getDate())) {
					// A date that DateUtilities.isToday accepts gets a " (Today)" suffix after the
					// formatted date.
					date.setText(DateUtilities.formatDate(
							popActivity.getCurrentPayment().getDate(), "MMMM dd, yyyy") + " (Today)");
				} else {
					date.setText(DateUtilities.formatDate(
							popActivity.getCurrentPayment().getDate(), 
							"MMMM dd, yyyy"));
				}
			} else {
				// Without a date the header returns, the text is blanked and submit stays off.
				popDateHeader.setVisibility(View.VISIBLE);
				date.setText("");
				
				//boolean set if any of the features are false
				enableSubmitBtn = false;
			}
		}

		// To contact
		if (popActivity.getSelectedPopMoneyContactToken() != null){

			// Outside the payment null check, so the contact row updates even with no current
			// payment; it reads getSelectedContact() whenever a token is selected.
			toContactHeder.setVisibility(View.VISIBLE);
			toContactHederHint.setVisibility(View.GONE);

			contactName.setText(popActivity.getSelectedContact().getContactDisplayName());
			// The second field is appended after a space only when it is non-null; otherwise the
			// first field is shown alone.
			if(popActivity.getSelectedPopMoneyContactToken().getSecondField()!=null)
				contactToken.setText(popActivity.getSelectedPopMoneyContactToken().getFirstField()+" "+popActivity.getSelectedPopMoneyContactToken().getSecondField());
			else
				contactToken.setText(popActivity.getSelectedPopMoneyContactToken().getFirstField());
		} else {
			// No token: the hint replaces the header, both texts are blanked and submit stays off.
			toContactHeder.setVisibility(View.GONE);
			toContactHederHint.setVisibility(View.VISIBLE);
			contactName.setText("");
			contactToken.setText("");
			
			//boolean set if any of the features are false
			enableSubmitBtn = false;
		}

		// all the fields pass validation checks
		if(enableSubmitBtn) 
			getSubmitButton().setEnabled(true);
		
		//Set spinners visibility depending on the number of accounts and contact selected. 
		ArrayList<PopAccount> mPopAccounts = popActivity.mPOPManager.getNonSuspendedAccount();
		if (mPopAccounts != null && mPopAccounts.size() > 1) {
			from_editText.setVisibility(View.INVISIBLE);
			from_spinner.setVisibility(View.VISIBLE);
		} else {
			from_editText.setVisibility(View.VISIBLE);
			from_spinner.setVisibility(View.INVISIBLE);
		}
		
		//Show spinner only once user have selected contact
		if(popActivity.getSelectedPopMoneyContactToken() != null) {
			// The note spinner appears only once a contact token exists, matching the listener's
			// note check.
			note_editText.setVisibility(View.INVISIBLE);
			note_spinner.setVisibility(View.VISIBLE);
		} else {
			note_editText.setVisibility(View.VISIBLE);
			note_spinner.setVisibility(View.INVISIBLE);
		}
					
		Log.v(LOG_TAG, "updateFragmentUI() END");
	}
	
	/**
	 * Shared by all five rows; every tap is ignored while disableSelection is true, which
	 * updateHeaderInfo sets on a hold or full suspension.
	 */
	public OnClickListener landingOnClickListener = new OnClickListener() {
		public void onClick(View v) {
			Log.d("Ally", "disableSelection ="+disableSelection);
			if(!disableSelection){
				// Each row passes its own number to the host's performOperation: contact 0, from
				// 1, amount 2, date 3, note 4.
				switch (v.getId()) {
				// Contact 
				case R.id.id_pop_to_person_rl:
					((PopMoneyActivity)getActivity()).fromContactLink = false;
					((PopMoneyActivity)getActivity()).performOperation(0);
					SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(getResources().getString(R.string.pagename_address_book_contacts), 
							getResources().getString(R.string.sitesection_popmoney), getResources().getString(R.string.subchannel_send_money));
					break;

				// From account
				case R.id.id_pop_from_account_rl: {
					// The from row opens only when there are at least two non-suspended accounts.
					ArrayList<PopAccount> mPopAccounts = popActivity.mPOPManager.getNonSuspendedAccount();
					if (mPopAccounts != null && mPopAccounts.size() > 1){
					((PopMoneyActivity)getActivity()).performOperation(1);	
					}
					break;
				}
				// Amount
				case R.id.id_pop_amount_rl:
					((PopMoneyActivity)getActivity()).performOperation(2);
					SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(getResources().getString(R.string.pagename_amount_section), 
							getResources().getString(R.string.sitesection_popmoney), getResources().getString(R.string.subchannel_send_money));
					break;
				// Date
				case R.id.id_pop_date_rl:
					((PopMoneyActivity)getActivity()).performOperation(3);
					break;
				// Note
				case R.id.id_pop_note_rl:
					// The note row opens only after a contact token has been chosen.
					if(popActivity.getSelectedPopMoneyContactToken()!=null) {
						((PopMoneyActivity)getActivity()).performOperation(4);
					}
					break;
				default:
					break;
				}
				// After any tap that gets past the disableSelection check, even one that opened
				// nothing, the start-transaction event is sent if the manager's started flag is
				// still false; setStartPaymentEventForSiteCatalyst may set that flag while
				// building the event map, so later taps skip this. Any exception is caught and
				// printed.
				try{
					System.out.println("siteCatalyst "+AppManager.getInstance().getPopManager().isPopTransactionStarted());
					if(!AppManager.getInstance().getPopManager().isPopTransactionStarted()) 
					{
						SiteCatalyst.getInstance().setSiteCatalystPageNameAndSendwithEvents(getResources().getString(R.string.pagename_popmoney), 
								getResources().getString(R.string.sitesection_popmoney), "",setStartPaymentEventForSiteCatalyst());
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
	};

	public void setupSubmitButton(View view) {
		// Stores the layout's button through the setter; enabling is left to updateFragmentUI and
		// refreshPopMoneyFragment.
		Button submit = (Button) view.findViewById(R.id.button_pop_landing_submit);
		setSubmitButton(submit);
		
		getSubmitButton().setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Submitting is handled entirely by the host activity.
				popActivity.onSubmitPayment();
			}
		});
	}

	public Button getSubmitButton() {
		return submitButton;
	}

	public void setSubmitButton(Button submitButton) {
		this.submitButton = submitButton;
	}	

	/**
	 * Updates the error info and the banner shown on the landing screen.
	 */
	public void updateHeaderInfo() { 
		// Check if error headers need to be shown
		if(popManager.areAllAccountsSuspended() || popManager.getStatusType() == PopStatusType.PaymentHold || popManager.getStatusType() == PopStatusType.RestrictedHold  ) { 
			// Every account suspended, PaymentHold or RestrictedHold: row taps are blocked, the
			// error text is shown, and the banner may still show a token or phone prompt but is
			// disabled and drawn selected. getView() must be non-null, so this only works after
			// onCreateView has returned.
			disableSelection = true;
			TypefacedTextView errorTextView = (TypefacedTextView) getView().findViewById(R.id.pop_money_landing_error_info);
			
			errorTextView.setVisibility(View.VISIBLE);
			errorTextView.setMovementMethod(LinkMovementMethod.getInstance());
			// The error string goes through PopUtilities.coloredPhoneText; the LinkMovementMethod
			// set just before lets links in the resulting text respond to taps.
			errorTextView.setText(PopUtilities.coloredPhoneText(popActivity.getString(R.string.popLandingError), 101, 122,getActivity()));
			// Here unvalidated tokens take priority over a missing phone; with neither, the banner
			// text is not changed.
			if (popManager.getUnvalidatedTokens() != null && popManager.getUnvalidatedTokens().size() > 0) {
				setBannerText(popActivity.getString(R.string.pop_landing_banner_text_1));
			} 
			else if (popManager.getPhones() == null || popManager.getPhones().size() == 0) { 
				setBannerText(popActivity.getString(R.string.pop_landing_banner_text_2));
			}

			RelativeLayout bannerLayout = (RelativeLayout) getView().findViewById(R.id.pop_money_landing_banner_layout);
			// The banner's own click handler returns early under these same conditions.
			bannerLayout.setEnabled(false);
			bannerLayout.setBackgroundResource(R.drawable.pop_banner_selected);

		} else { //Landing has no error.
			// Selections on the landing rows are ignored until this point; the flag is only set to
			// false when none of the error conditions hold, and is set back to true when one
			// does.
			disableSelection = false;
			//If no restricted hold , do the separate thread.
			Thread countThread = new Thread(new Runnable() {
				@Override
				public void run() {
					// The worker thread immediately posts back to the UI thread, so the badge
					// count and the banner change run on the main thread. Order: a pending count
					// above zero first, then unvalidated tokens, then no phones; if none applies
					// the banner keeps its last text.
					getActivity().runOnUiThread(new Runnable() {
						public void run() {
							int count = PopMoneyNotificationBadge.getInstance().getPendingPaymentCount();
							if(count > 0) {
						        setBannerText(popActivity.getString(R.string.pop_landing_banner_text_3));
							} else if (popManager.getUnvalidatedTokens() != null && popManager.getUnvalidatedTokens().size() > 0) {
								setBannerText(popActivity.getString(R.string.pop_landing_banner_text_1));
							} else if (popManager.getPhones() == null || popManager.getPhones().size() == 0) {
								setBannerText(popActivity.getString(R.string.pop_landing_banner_text_2));
							}
						}
					});
				}
			});
			countThread.start();
		}
	}
	
	/**
	 * Sets the text on the banner
	 * @param text
	 */
	private void setBannerText(String text) {
		// Each call shows the banner, replaces its click listener and sets its text; the listener
		// reads that text back at tap time to choose the action, so the three banner strings act
		// as the banner's state.
		final RelativeLayout bannerLayout = (RelativeLayout) getView().findViewById(R.id.pop_money_landing_banner_layout);

		if (bannerLayout != null) {
			bannerLayout.setVisibility(View.VISIBLE);
			bannerLayout.setOnClickListener(new OnClickListener() {	
				@Override
				public void onClick(View v) {
					// The hold and suspension conditions are checked again at tap time, since
					// status may have changed since the text was set; then the tap does nothing
					// and no progress dialog starts.
					if(popManager.areAllAccountsSuspended() || popManager.getStatusType() == PopStatusType.PaymentHold || popManager.getStatusType() == PopStatusType.RestrictedHold  ) { 
						return;
					}
					// The dialog starts here; paths such as the error and delete branches of
					// validateTokens and GetPendingPaymentTask stop it later.
					popActivity.startProgressDialog(false);
					final TypefacedTextView bannerText = (TypefacedTextView) v.findViewById(R.id.pop_money_landing_banner_text);

					Thread trd = new Thread(new Runnable() {
						@Override
						public void run() {
							// Gives this worker thread a Looper, which Android requires before a
							// Handler can be created on it.
							Looper.prepare(); 
							// Texts are compared case-insensitively against the three banner
							// resource strings; text 1 runs token validation on this worker
							// thread.
							if (bannerText.getText().toString().equalsIgnoreCase(getString(R.string.pop_landing_banner_text_1))) {
								validateTokens();
							}
							else if (bannerText.getText().toString().equalsIgnoreCase(getString(R.string.pop_landing_banner_text_2))) {
								// Text 2 asks the activity for the add-phone screen.
								popActivity.presentPopAddPhoneFragment(null, false, true, false);
							}
							else if (bannerText.getText().toString().equalsIgnoreCase(getString(R.string.pop_landing_banner_text_3))) { 
								// Text 3 first calls retrieveMobileInfo on this worker thread,
								// then moves to the main thread.
								popManager.retrieveMobileInfo();
								// The pending payments task and the header touch the screen, so
								// they run on the main thread.
								popActivity.runOnUiThread(new Runnable() {
									public void run() {
										getMoney();
										updateHeaderInfo();
										// The activity's reference to its main fragment is
										// refreshed as well, which runs updateHeaderInfo through
										// refereshDashBoard.
										if (popActivity != null && popActivity.getmPopMoneyFragment() != null) {
											popActivity.getmPopMoneyFragment().refereshDashBoard();
										}
									}
								});
							} 
						}									
					});
					trd.start();
				}
			});
			TypefacedTextView bannerText = (TypefacedTextView) bannerLayout.findViewById(R.id.pop_money_landing_banner_text);
			// The text is set after the listener, and it is what the listener reads back on the
			// next tap.
			bannerText.setText(text);
		}
	}

	/**
	 * This method validates the token.
	 */
	public void validateTokens() {
		// Runs on the banner's worker thread. Only a single unvalidated token is handled here; it
		// fetches that token's validation stats and picks a screen: API error, add phone or email,
		// the resend check, or delete.
		if (popActivity.mPOPManager.getUnvalidatedTokens() != null && popActivity.mPOPManager.getUnvalidatedTokens().size() == 1) {

			PopToken selectedToken = (PopToken) popActivity.mPOPManager.getUnvalidatedTokens().get(0);  

			String tokenId = null;
			String tokenType = null;
			String eventType = null;
			String contactMethod = null;
			// -1 stands for a missing count; it stays -1 when the response field is null or empty,
			// which leads to the delete branch unless the status code matches first.
			int remainingValidationAttempts = -1;

			// Phone and email tokens each fill the id, contact method, type and event name; a
			// token of any other class leaves all four null.
			if (selectedToken instanceof PopPhone) {
				PopPhone phoneToken = (PopPhone) selectedToken;
				tokenId = String.valueOf(phoneToken.getTokenID());
				contactMethod = phoneToken.getContactMethod();
				tokenType = "Phone";
				eventType = "PHONE_OWNERSHIP_VALIDATION";
			} else if (selectedToken instanceof PopEmail) {
				PopEmail emailToken = (PopEmail) selectedToken;
				contactMethod = emailToken.getContactMethod();
				tokenId = String.valueOf(emailToken.getTokenID());
				tokenType = "Email";
				eventType = "EMAIL_OWNERSHIP_VALIDATION";
			}

			// Get OTP information
			CashEdgeTokenValidationCodeResponse tokenValidationResult = 
					popActivity.mPOPManager.getCeTokenValidationCodeStatsWithTokenId(tokenId, tokenType, eventType);

			// A response with OPStatus -1 and an error object stops the dialog and shows the API
			// error; a null response matches neither branch.
			if (!(tokenValidationResult == null) && tokenValidationResult.getOPStatus() == -1 && tokenValidationResult.getError() != null) {
				popActivity.stopProgressDialog();
				popActivity.showAPIError(tokenValidationResult.getError());
			}
			else if(tokenValidationResult != null){
				//Get the remaining validation attempts left.
				String validationAttempts = tokenValidationResult.getRemainingValidationAttempts();
				// A null or empty string keeps -1; otherwise parseInt applies, so "3" gives 3 and
				// leads to the resend check.
				if (validationAttempts != null && !validationAttempts.equals(""))
					remainingValidationAttempts = Integer.parseInt(validationAttempts);

				// Check first for status code '7129', only then for the remaining validation attempts.
				if (tokenValidationResult.getStatusCode().equals("7129")) {
					// Add phone or email flow
					if(tokenType.equalsIgnoreCase("Phone"))
						popActivity.presentPopAddPhoneFragment(contactMethod, true, false, false);
					else if (tokenType.equalsIgnoreCase("Email"))
						popActivity.presentPopAddEmailFragment(contactMethod, false, false);
				} else if (remainingValidationAttempts > 0) {
					// With validation attempts left, the choice moves to the resend counts.
					validateResentAttempts(tokenValidationResult, tokenType, contactMethod, tokenId);
				} else {
					// The banner flag is set on the activity before the delete screen is
					// presented.
					popActivity.IS_FROM_POP_BANNER = true;
					// No validation attempts left
					popActivity.stopProgressDialog();
					popActivity.presentPopMoneyDeletePhoneOrEmailTokenFragment(tokenId, tokenType, contactMethod, false, true);
				}
			} 
		} else {
			popActivity.retrieveProfileInfoDetails(28); // used when there is not exactly one unvalidated token
		}
	}

	/**
	 * This method is to validate resend attempts
	 * @param tokenValidationResult get the tokenvalidationresult data
	 * @param tokenType get type of token
	 * @param contactMethod get the contact method 
	 * @param tokenId get the tokenID
	 */
	public void validateResentAttempts(CashEdgeTokenValidationCodeResponse tokenValidationResult, String tokenType, String contactMethod, String tokenId) {
		// -1 stands for a missing or empty resend count and leads to the delete branch at the end.
		int remainingResentAttempts = -1;

		//Get the remaining value left.
		String resentAttempts = tokenValidationResult.getRemainingResentAttempts();
		if (resentAttempts != null && !resentAttempts.equals(""))
			remainingResentAttempts = Integer.parseInt(resentAttempts);

		// Checks in order: resend attempts left, then expiry, then whether the count equals 5 (add
		// phone or email screen) or is below 5 (OTP entry). Example: count 3 with a live code
		// gives presentValidateOTPFragment; a count above 5 matches neither inner branch and
		// presents nothing.
		if (remainingResentAttempts > 0) { // resend attempts left
			if (!tokenValidationResult.isCodeExpired()) { // if the code is not expired already
				if (remainingResentAttempts == 5) {
					// Add phone or email flow.
					if(tokenType.equalsIgnoreCase("Phone")) 
						popActivity.presentPopAddPhoneFragment(contactMethod, false, false, false);
					else if (tokenType.equalsIgnoreCase("Email"))
						popActivity.presentPopAddEmailFragment(contactMethod, false, false);
				} else if(remainingResentAttempts < 5) {
					// The banner flag is set before the OTP screen opens.
					popActivity.IS_FROM_POP_BANNER = true;
					// Present ValidateOTP fragment. 
					popActivity.presentValidateOTPFragment(tokenType, contactMethod, tokenId, false);
				}
			} else { // code has expired
				// An expired code stops the dialog and opens the code-expired screen, with the
				// banner flag set.
				popActivity.IS_FROM_POP_BANNER = true;
				popActivity.stopProgressDialog();
				popActivity.presentPopCodeExpiredFragment(tokenId, tokenType, contactMethod, false, false);
			}
		} else {
			// No resend attempts left, or a count that could not be read, leads to the delete
			// screen.
			popActivity.IS_FROM_POP_BANNER = true;
			popActivity.stopProgressDialog();
			popActivity.presentPopMoneyDeletePhoneOrEmailTokenFragment(tokenId, tokenType, contactMethod, false, true); 
		}
	}

	public void refreshPopMoneyFragment() { 
		// Disabling first lets updateFragmentUI, which can only enable, decide from scratch;
		// header then rows, the same order as onResume.
		submitButton.setEnabled(false); 
		updateHeaderInfo(); 
		updateFragmentUI();
	}

	/**
	 * This method is to get the Incoming Payments
	 */
	private void getMoney() { 
		// AsyncTask.execute must be called on the main thread, which is why the banner handler
		// posts this through runOnUiThread.
		Log.d("POPMoneyFragment ", "in Get Money");
		GetPendingPaymentTask lFetchPendingPaymentTask = new GetPendingPaymentTask();
		lFetchPendingPaymentTask.execute();
	}
	
	/**
	 * refresh to update banner message.
	 */
	@Override
	public void refereshDashBoard() { 
		// Callback from PopMoneyValidateCodeFragment; it refreshes only the error text and banner,
		// not the rows or the submit button.
		updateHeaderInfo(); 
	} 
	
	/**
	 * Builds the SiteCatalyst start transaction event and marks the transaction as started.
	 * @return the event parameter map
	 */
	public HashMap<String, Object> setStartPaymentEventForSiteCatalyst(){
		// Returns a map that stays empty when no condition holds, so the caller sends the page
		// with no start event. With more than one account in total, non-null POP accounts alone
		// count; otherwise a to token, a date that is not today, an amount above zero or a
		// recipient message is needed. A match adds the start-transaction event and sets the
		// started flag.
		HashMap<String, Object> parameterMap=null;
		if(this!=null){
			parameterMap=new HashMap<String, Object>();
			try{
				if(AppManager.getInstance().getAccountsManager().getAllAccounts().size()>1)
				{
					if(AppManager.getInstance().getPopManager().getAccounts()!=null || popActivity.getCurrentPayment().getToToken()!=null ||
							DateUtilities.isToday(popActivity.getCurrentPayment().getDate())==false || popActivity.getCurrentPayment().getAmount()>0 || popActivity.getCurrentPayment().getRecipientMessage()!=null)
					{
						parameterMap=SiteCatalyst.getInstance().setSiteCatalystEvent(getResources().getString(R.string.eventname_start_transaction), 
								getString(R.string.eventvalue_popmoney_send_money), parameterMap);
						AppManager.getInstance().getPopManager().setPopTransactionStarted(true);
					}
				}else{				
					if(popActivity.getCurrentPayment().getToToken()!=null ||
							DateUtilities.isToday(popActivity.getCurrentPayment().getDate())==false || popActivity.getCurrentPayment().getAmount()>0 || popActivity.getCurrentPayment().getRecipientMessage()!=null)
					{
						parameterMap=SiteCatalyst.getInstance().setSiteCatalystEvent(getResources().getString(R.string.eventname_start_transaction), 
								getResources().getString(R.string.eventvalue_popmoney_send_money), parameterMap);
						AppManager.getInstance().getPopManager().setPopTransactionStarted(true);
					}
				}
			}catch(Resources.NotFoundException e){
				// Any exception, such as a null current payment, is printed and the map built so
				// far is returned.
				e.printStackTrace();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		// Built even when no event was added, so the caller always gets a map unless the first
		// line fails.
		return parameterMap;
	}

	/**
	 * AsyncTask to fetch the pending payments
	 */
	public class GetPendingPaymentTask extends AsyncTask<Void, Void, PopPendingPaymentsResponse> {
		@Override
		protected void onPreExecute(){
			super.onPreExecute();
			
			// onPreExecute runs on the main thread, so the dialog starts before the background
			// fetch.
			popActivity.startProgressDialog(false);
		}
		@Override
		protected PopPendingPaymentsResponse doInBackground(Void... params) { 
			// Runs on the background thread and only calls the manager; no views are touched here.
			PopPendingPaymentsResponse lPopPendingPaymentsResponse = popManager.getPendingPaymentsFromSubmitPayment();
			return lPopPendingPaymentsResponse;
		}
		@Override
		protected void onPostExecute(PopPendingPaymentsResponse result) {
			// The dialog is stopped before the result is checked, so it closes on both success and
			// failure.
			popActivity.stopProgressDialog();

			super.onPostExecute(result);

			// Success needs OPStatus 0 and status code "0"; the manager then loads payments from
			// the session, and the started flag is reset so the next row tap can send a start
			// event again. result is assumed non-null.
			if (result.getOPStatus() == 0 && result.getStatusCode().equalsIgnoreCase("0")) {
				popManager.onGetPopMoneyPaymentsFromSession(); 
				
				try
		        {	
					AppManager.getInstance().getPopManager().setPopTransactionStarted(false);
		        }
				catch(Exception e){
					e.printStackTrace();
				}
			} else {				
				// A failure without an error object shows nothing.
				if (result.getError() != null) {
					popActivity.showAPIError(result.getError());
				}
			}
		}

	}
}
