/*
 * Lets the user edit a payment contact's first, last and nick name, its phone numbers and its
 * email addresses, and shows its linked accounts as read-only rows. onAttach stores the host
 * activity and the object returned by ObjectCloner.deepCopy; every edit is written to that object.
 * setUpEditContactView builds one row per token and stores the token as the row's tag, so the text
 * watchers and the delete handlers can find the object behind a row. The phone and email sections
 * each show at most three rows plus an add row, tracked by the show_hide flags. Each edit re-runs
 * shouldShowSubmit to enable the done button; pressing it runs areAllFieldsValid before handing
 * the contact to onDoneClick.
 */
package com.dralevan.MobileBanking.pop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.utilities.ObjectCloner;
import com.dralevan.MobileBanking.utilities.TypeFacedEditText;
import com.dralevan.MobileBanking.utilities.TypefacedTextView;
import com.dralevan.MobileBanking.utilities.Utilities;
import com.dralevan.common.objects.pop.POPAccountsContacts;
import com.dralevan.common.objects.pop.POPContacts;
import com.dralevan.common.objects.pop.POPEmailContacts;
import com.dralevan.common.objects.pop.POPPhoneContacts;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PopMoneyEditContactFragment extends Fragment {

	private static final long serialVersionUID = 8488737410614732606L;
	/**
	 * Host activity, set in onAttach; it supplies the selected contact, the profile checks and the
	 * save, delete and back actions.
	 */
	private PopMoneyActivity popMoneyActivity;
	private POPContacts chooseContacts;
	private ListView mListView;
	List<String> stringList = new ArrayList<String>();
	/**
	 * Set to 1 when a section already has three visible rows and its add row was left out or
	 * removed; a row deletion uses it to know it must put the add row back.
	 */
	int show_hide_phone=0,show_hide_email=0;
	/**
	 * Becomes true while rows are built if any phone, email or account token is suspended; it
	 * decides whether the suspended notice is shown.
	 */
	boolean isAnyTokenSuspended=false;
	Button deleteButton=null,doneButton=null;

	/**
	 * Every field edit, added token and delete mark goes to this object, and the done button
	 * carries it as its tag.
	 */
	private POPContacts cloneofChooseContact;
	/**
	 * The cast needs the host to be a PopMoneyActivity, or a ClassCastException is thrown.
	 * Fragment lifecycle runs this before onCreateView, so the activity and the copy are ready
	 * when the rows are built. Any exception from the copy is only printed, not rethrown.
	 */
	@Override
	public void onAttach(Activity activity) {
		Log.d("Acme","called on attach");
		popMoneyActivity = (PopMoneyActivity)activity;
		chooseContacts = popMoneyActivity.getSelectedContact();
		if(chooseContacts!=null){
			Log.d("Acme","chooseContacts is not nukk");
		}
		try {
			cloneofChooseContact = (POPContacts) ObjectCloner.deepCopy(chooseContacts);
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onAttach(activity);
	}

	/* (non-Javadoc)
	 * @see androidx.fragment.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.pop_money_edit_contact_list, container,false);
		setUpEditContactView(view);	
		return view;

	}

	/**
	 * Sends the edit-contact page name and section to the analytics singleton each time the
	 * fragment becomes visible again.
	 */
	@Override
	public void onResume() {
		super.onResume();
		SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(getString(R.string.pagename_edit_contact), getString(R.string.sitesection_popmoney), "");
	}

	/**
	 * Builds the whole edit form from cloneofChooseContact, in four sections: names, phones,
	 * emails, then accounts. After that it wires the delete, cancel and done buttons, shows the
	 * suspended notice if needed, and sets the done button's first enabled state. doneButton is
	 * assigned near the end, so nothing before that may call showHideDoneBtn.
	 */
	public void setUpEditContactView(View view){

		LayoutInflater inflater = popMoneyActivity.getLayoutInflater();
		final EditText firstName = (EditText)view.findViewById(R.id.pop_first_name);
		// The value is filled in before the watcher is attached, so loading it does not set the
		// name-changed flag or call showHideDoneBtn while doneButton is still unset.
		firstName.setText(cloneofChooseContact.getFirstName());
		firstName.addTextChangedListener(new TextWatcher(){
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {		
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {	
			}
			@Override
			public void afterTextChanged(Editable s) {
				// Stores the trimmed text, so a name of only spaces becomes empty and then fails
				// validateData.
				cloneofChooseContact.setFirstName(firstName.getText().toString().trim());
				cloneofChooseContact.setNameChanged(true);
				showHideDoneBtn();
			}
		});

		final EditText lastName = (EditText)view.findViewById(R.id.pop_last_name);
		lastName.setText(cloneofChooseContact.getLastName());
		lastName.addTextChangedListener(new TextWatcher(){
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {		
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {	
			}
			@Override
			public void afterTextChanged(Editable s) {
				cloneofChooseContact.setLastName(lastName.getText().toString().trim());
				cloneofChooseContact.setNameChanged(true);
				showHideDoneBtn();
			}
		});


		final EditText nickName = (EditText)view.findViewById(R.id.pop_nick_nmae);
		nickName.setText(cloneofChooseContact.getNickName());
		nickName.addTextChangedListener(new TextWatcher(){
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {		
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {	
			}
			@Override
			public void afterTextChanged(Editable s) {
				cloneofChooseContact.setNickName(nickName.getText().toString().trim());
				// The nickname is not checked by shouldShowSubmit, so this watcher leaves the done
				// button alone.
				cloneofChooseContact.setNameChanged(true);
			}
		});

		// With an existing list, one row is built per token, marked-for-delete flags included,
		// followed by an add row when the list has fewer than three entries.
		if(cloneofChooseContact !=null&& cloneofChooseContact.getPhoneTokenList()!=null){
			LinearLayout linearPhoneLayOut = (LinearLayout)view.findViewById(R.id.pop_phone);
			RelativeLayout relativeLayout = null;
			// Counts from 1 for the row labels; the row id uses i-1, so the first row gets label
			// "Phone1" and id 0.
			int i = 1;

			for(final POPPhoneContacts phoneContacts :cloneofChooseContact.getPhoneTokenList()){
				if(phoneContacts.isSuspended()){
					isAnyTokenSuspended = true;
				}
				relativeLayout = (RelativeLayout)inflater.inflate(R.layout.pop_money_edit_email_phone_contact_list, null);
				// The row icon shares the phone listener with the add row, which tells the two
				// apart by view id; here the icon id leads to the delete prompt.
				relativeLayout.findViewById(R.id.pop_image).setOnClickListener(mOnClickAddPhoneListener);
				TextView textView = (TextView)relativeLayout.findViewById(R.id.pop_option);
				final TypeFacedEditText textViewValue = (TypeFacedEditText)relativeLayout.findViewById(R.id.pop_email_contact_add);
				textView.setText(("Phone")+i);
				// The display text is formatted here, and the watcher removes that formatting
				// again before storing the number on the token.
				textViewValue.setText(Utilities.formatPhone(phoneContacts.getPhoneNumber()));
				textViewValue.setInputType(InputType.TYPE_CLASS_PHONE);
				ImageView imgView = (ImageView)relativeLayout.findViewById(R.id.pop_image);
				final RelativeLayout localRelativeObject = relativeLayout;
				// Keying the token on the row lets the watcher and removePhoneRow get back the
				// same object that sits in the contact's phone list.
				relativeLayout.setTag(R.string.edit_contacte_edit_tag,phoneContacts);
				relativeLayout.setId(i-1);
				PopUtilities.setPhoneFilter(textViewValue);
				textViewValue.addTextChangedListener(new TextWatcher(){
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {		
					}
					@Override
					public void onTextChanged(CharSequence s, int start, int before,
							int count) {	
					}
					@Override
					public void afterTextChanged(Editable s) {
						POPPhoneContacts phoneContactEdited =(POPPhoneContacts) localRelativeObject.getTag(R.string.edit_contacte_edit_tag);
						phoneContactEdited.setPhoneModified(true);
						phoneContactEdited.setPhoneNumber(Utilities.removeFormat(textViewValue.getText().toString().trim()));
						showHideDoneBtn();
					}
				});				

				// A suspended token loses its key listener so its text can't be edited. Its delete
				// icon is hidden, so the row can't be removed, and its direct children are
				// disabled.
				if(phoneContacts.isSuspended()){
					textViewValue.setKeyListener(null);
					imgView.setVisibility(View.INVISIBLE);
					textViewValue.setTextColor(popMoneyActivity.getResources().getColor(R.color.allyLightGreayATM));
					relativeLayout.findViewById(R.id.pop_suspended_token_label).setVisibility(View.VISIBLE);
					disableView(relativeLayout);
				}	else {
					relativeLayout.setBackgroundColor(popMoneyActivity.getResources().getColor(android.R.color.transparent));
				}

				linearPhoneLayOut.addView(relativeLayout);
				i++;
			}
			// Uses the list size, not the count of visible rows. With three tokens the add row is
			// left out and the flag is set, so a later delete restores it.
			if(cloneofChooseContact.getPhoneTokenList().size()<3){
				addPhone(inflater,linearPhoneLayOut);
			}else{
				show_hide_phone=1;	
			}
		}else if(cloneofChooseContact.getPhoneTokenList()==null){
			LinearLayout linearPhoneLayOut = (LinearLayout)view.findViewById(R.id.pop_phone);
			// A contact without a phone list gets an empty one, so tokens added later through the
			// add row have a list to join.
			ArrayList<POPPhoneContacts> addPopPhonelContact = new ArrayList<POPPhoneContacts>();
			cloneofChooseContact.setPhoneTokenList(addPopPhonelContact);
			addPhone(inflater,linearPhoneLayOut);			
		}

		// Mirrors the phone section for email tokens, using the email listener, an email input
		// type and a raw (unformatted) stored value.
		if(cloneofChooseContact !=null&& cloneofChooseContact.getEmailTokenList()!=null){

			LinearLayout linearEmailLayOut = (LinearLayout)view.findViewById(R.id.pop_email);
			RelativeLayout relativeLayout_email = null;
			int i = 1;
			for(final POPEmailContacts emailContact :cloneofChooseContact.getEmailTokenList()){
				if(emailContact.isSuspended()){
					isAnyTokenSuspended = true;
				}

				relativeLayout_email = (RelativeLayout)inflater.inflate(R.layout.pop_money_edit_email_phone_contact_list, null);
				relativeLayout_email.findViewById(R.id.pop_image).setOnClickListener(mOnClickListener);
				TextView textView = (TextView)relativeLayout_email.findViewById(R.id.pop_option);
				final TypeFacedEditText textViewValue = (TypeFacedEditText)relativeLayout_email.findViewById(R.id.pop_email_contact_add);
				textView.setText(("Email")+i);
				textViewValue.setText(emailContact.getEmailAddress());
				ImageView imgView = (ImageView)relativeLayout_email.findViewById(R.id.pop_image);
				final RelativeLayout localRelativeObject = relativeLayout_email;
				relativeLayout_email.setTag(R.string.edit_contacte_edit_tag,emailContact);
				relativeLayout_email.setId(i-1);
				textViewValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
				textViewValue.addTextChangedListener(new TextWatcher(){
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {		
					}
					@Override
					public void onTextChanged(CharSequence s, int start, int before,
							int count) {	
					}
					@Override
					public void afterTextChanged(Editable s) {
						POPEmailContacts emailContactEdited =(POPEmailContacts) localRelativeObject.getTag(R.string.edit_contacte_edit_tag);
						emailContactEdited.setEmailModified(true);
						emailContactEdited.setEmailAddress(textViewValue.getText().toString().trim());
						showHideDoneBtn();
					}
				});	

				if(emailContact.isSuspended()){
					textViewValue.setKeyListener(null);
					imgView.setVisibility(View.INVISIBLE);
					textViewValue.setTextColor(popMoneyActivity.getResources().getColor(R.color.allyLightGreayATM));
					relativeLayout_email.findViewById(R.id.pop_suspended_token_label).setVisibility(View.VISIBLE);
					disableView(relativeLayout_email);
				}else {
					relativeLayout_email.setBackgroundColor(popMoneyActivity.getResources().getColor(android.R.color.transparent));
				}
				linearEmailLayOut.addView(relativeLayout_email);
				i++;
			}
			// Three or more email tokens leave out the add row and set show_hide_email, as in the
			// phone section.
			if(cloneofChooseContact.getEmailTokenList().size()<3){
				addEmail(inflater,linearEmailLayOut);
			}else{
				show_hide_email = 1;	
			}

		}else if(cloneofChooseContact.getEmailTokenList()==null){
			LinearLayout linearEmailLayOut = (LinearLayout)view.findViewById(R.id.pop_email);
			ArrayList<POPEmailContacts> addPopEmailContact = new ArrayList<POPEmailContacts>();
			cloneofChooseContact.setEmailTokenList(addPopEmailContact);
			addEmail(inflater,linearEmailLayOut);
		}


		if(cloneofChooseContact !=null&& cloneofChooseContact.getAcctTokenList()!=null){
			LinearLayout linearAccountLayOut = (LinearLayout)view.findViewById(R.id.pop_account);
			int i = 1;

			// The notice that accounts can't be edited here is shown only when at least one
			// account token exists.
			if(cloneofChooseContact.getAcctTokenList()!=null&&cloneofChooseContact.getAcctTokenList().size()>0){
				TypefacedTextView noAccountEdit=(TypefacedTextView)view.findViewById(R.id.pop_accounts_edit_contact_text);
				String phone = ("You cannot edit account numbers in Mobile banking. To make edits, log in to the full site at acme.example");
				noAccountEdit.setVisibility(View.VISIBLE);
				noAccountEdit.setText(PopUtilities.accountEditColoredText(phone,80,105,getActivity()));
				noAccountEdit.setMovementMethod(LinkMovementMethod.getInstance());
			}

			// Account rows reuse the phone and email row layout, but the icon is hidden and the
			// row and value are disabled, so they have no watcher and can't be deleted.
			for(POPAccountsContacts accountCountact :cloneofChooseContact.getAcctTokenList()){
				if(accountCountact.isSuspended()){
					isAnyTokenSuspended = true;
				}

				RelativeLayout relativeLayout_account = (RelativeLayout)inflater.inflate(R.layout.pop_money_edit_email_phone_contact_list, null);

				ImageView imgView = (ImageView)relativeLayout_account.findViewById(R.id.pop_image);
				imgView.setVisibility(View.INVISIBLE);

				TextView textView = (TextView)relativeLayout_account.findViewById(R.id.pop_option);
				TextView textViewValue = (TextView)relativeLayout_account.findViewById(R.id.pop_email_contact_add);
				textView.setText(("Account")+i);
				textViewValue.setText(accountCountact.getBankName()+" "+accountCountact.getMaskedAccountNumber());

				relativeLayout_account.setEnabled(false);
				relativeLayout_account.setClickable(false);
				textViewValue.setEnabled(false);
				textViewValue.setClickable(false);

				if(accountCountact.isSuspended()){
					disableView(relativeLayout_account);
					imgView.setVisibility(View.INVISIBLE);
					textViewValue.setTextColor(popMoneyActivity.getResources().getColor(R.color.allyLightGreayATM));
					relativeLayout_account.findViewById(R.id.pop_suspended_token_label).setVisibility(View.VISIBLE);
				}else{
					relativeLayout_account.setBackgroundColor(popMoneyActivity.getResources().getColor(android.R.color.transparent));

				}
				linearAccountLayOut.addView(relativeLayout_account);
				i++;
			}
		}

		// Uses the display name when present, otherwise "first last" from the edited copy, then
		// asks the activity to confirm deletion by contact ID.
		Button tv  = (Button)view.findViewById(R.id.pop_delete_contact_button);
		tv.setText((R.string.delete_contact));

		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(cloneofChooseContact.getContactDisplayName()!=null){
					popMoneyActivity.setDelectedContactName(cloneofChooseContact.getContactDisplayName());
				}else{
					popMoneyActivity.setDelectedContactName(cloneofChooseContact.getFirstName()+" "+cloneofChooseContact.getLastName());
				}
				popMoneyActivity.presentDeleteContactAlertDialog(cloneofChooseContact.getContactID());
			}
		});


		// Cancel only stops any progress dialog and goes back; it never calls onDoneClick, so the
		// edits are not passed on.
		Button as  = (Button)view.findViewById(R.id.add_pop_edit_contact_Cancel);
		as.setText((R.string.pop_contactedit_cancel));
		as.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popMoneyActivity.stopProgressDialog();
				popMoneyActivity.onBackPressed();
			}		
		});	


		// The contact is kept as the button's tag; showHideDoneBtn and the click handler both read
		// it from there.
		doneButton  = (Button)view.findViewById(R.id.pop_edit_contact_done);
		doneButton.setTag(R.string.edit_contacte_edit_tag,cloneofChooseContact);
		doneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.v("Acme","save button called");

				// areAllFieldsValid shows its own alert on failure, so a failed check just leaves
				// the user on the form.
				if(areAllFieldsValid((POPContacts)doneButton.getTag(R.string.edit_contacte_edit_tag))){
					Log.v("Acme","all the fields are valid");
					popMoneyActivity.onDoneClick((POPContacts)doneButton.getTag(R.string.edit_contacte_edit_tag));
				}

			}
		});

		// The notice is shown once for the whole contact, whichever section held the suspended
		// token.
		if(isAnyTokenSuspended){
			String phone = ("Some of the other accounts, phone numbers or email addresses for this contact have been suspended. Please call Acme customer service at 1-555-010-0199(ACME) to resolve this issue.");
			TypefacedTextView suspendedText=(TypefacedTextView)view.findViewById(R.id.pop_suspend_contact_text);
			suspendedText.setVisibility(View.VISIBLE);
			suspendedText.setText(PopUtilities.coloredPhoneText(phone,136,156,getActivity()));
			suspendedText.setMovementMethod(LinkMovementMethod.getInstance());
		}

		// Sets the first enabled state from the loaded data. A contact loaded with a blank name or
		// an invalid phone or email starts with done disabled.
		showHideDoneBtn();

		// Sends a second analytics page name, taken from the action bar title, only when the host
		// is a PopMoneyActivity.
		if( getActivity() instanceof PopMoneyActivity) {
			PopMoneyActivity pActivity = (PopMoneyActivity) getActivity();
			SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend( ""+pActivity.getSupportActionBar().getTitle(), SiteCatalyst.getInstance().getSiteSectionName(SiteCatalyst.SITESECTION.POPMONEY),
					SiteCatalyst.getInstance().getSubChannelName(SiteCatalyst.SUBCHANNEL.CONTACTS));
		}

	}

	/**
	 * Disables only the row's direct children; views nested deeper keep their state.
	 */
	private void disableView(RelativeLayout v) { 
		for(int j=0;j<v.getChildCount();j++){
			v.getChildAt(j).setEnabled(false);
		}
	}


	/**
	 * Shared by the email add row and each email row's icon, and dispatched by view id: add_image
	 * inserts a new email row and pop_image asks before deleting one.
	 */
	private OnClickListener mOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.add_image:

				// The icon's parent is the add row and its grandparent is the section's
				// LinearLayout, so this depends on the layout nesting.
				final View parentOfImageView = (View)v.getParent();
				final View grandParentOfImageView =(View)parentOfImageView.getParent();
				final RelativeLayout afterAddingRelative=(RelativeLayout)getLayoutInflater(null).inflate(R.layout.pop_money_edit_email_phone_contact_list,null);
				afterAddingRelative.findViewById(R.id.pop_image).setOnClickListener(mOnClickListener);
				final EditText editText=(EditText)afterAddingRelative.findViewById(R.id.pop_email_contact_add);
				// Assumes the add row is the last child, so the new row takes its place and pushes
				// it down.
				int indexForLinearparent =((LinearLayout)grandParentOfImageView).getChildCount()-1;
				TextView textViewOption=(TextView)afterAddingRelative.findViewById(R.id.pop_option);
				// The child count, add row included, becomes the new number. With two email rows
				// plus the add row, the count is 3 and the label is "Email 3".
				textViewOption.setText("Email "+((LinearLayout)grandParentOfImageView).getChildCount());
				// Reaching the third row removes the add row and sets the flag. In the example
				// above the add row goes, leaving two children, and the new row is added at index
				// 2, the end.
				if(((LinearLayout)grandParentOfImageView).getChildCount()>=3){
					RelativeLayout parentViewTohide=(RelativeLayout) v.getParent();
					((LinearLayout)grandParentOfImageView).removeView(parentViewTohide);
					show_hide_email=1;
				}
				// Clamped so addView never gets a negative index.
				if(indexForLinearparent<0){
					indexForLinearparent=0;
				}
				((LinearLayout)grandParentOfImageView).addView(afterAddingRelative,indexForLinearparent);
				grandParentOfImageView.invalidate();
				grandParentOfImageView.requestLayout();

				// The new token is flagged as added and joins the contact's email list at once.
				// Until text is typed its address is unset, so shouldShowSubmit fails and done
				// stays disabled.
				final POPEmailContacts popEmailAdded = new POPEmailContacts();
				popEmailAdded.setEmailAdded(true);
				cloneofChooseContact.getEmailTokenList().add(popEmailAdded);
				afterAddingRelative.setTag(R.string.edit_contacte_edit_tag,popEmailAdded);
				editText.setHint("Email Address");				
				editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
				editText.addTextChangedListener(new TextWatcher(){
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {		
					}
					@Override
					public void onTextChanged(CharSequence s, int start, int before,
							int count) {	
					}
					@Override
					public void afterTextChanged(Editable s) {
						POPEmailContacts emailContactAdded =(POPEmailContacts)afterAddingRelative.getTag(R.string.edit_contacte_edit_tag);
						emailContactAdded.setEmailModified(true);
						emailContactAdded.setEmailAddress(editText.getText().toString().trim());
						showHideDoneBtn();
					}
				});	
				break;

			// The icon on an existing or added email row; removal happens only after the user
			// confirms.
			case R.id.pop_image:
				showAlertBeforDelete(v,"Email");
				break;
			}
		}
	};

	/**
	 * Phone version of mOnClickListener, with the same add-row and delete dispatch and the same
	 * three-row limit tracked by show_hide_phone.
	 */
	private OnClickListener mOnClickAddPhoneListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.add_image:

				final View parentOfImageView = (View)v.getParent();
				final View grandParentOfImageView =(View)parentOfImageView.getParent();
				final RelativeLayout afterAddingRelative=(RelativeLayout)getLayoutInflater(null).inflate(R.layout.pop_money_edit_email_phone_contact_list,null);
				afterAddingRelative.findViewById(R.id.pop_image).setOnClickListener(mOnClickAddPhoneListener);
				final EditText editText=(EditText)afterAddingRelative.findViewById(R.id.pop_email_contact_add);
				int indexForLinearparent =((LinearLayout)grandParentOfImageView).getChildCount()-1;
				TextView textViewOption=(TextView)afterAddingRelative.findViewById(R.id.pop_option);
				textViewOption.setText("Phone "+((LinearLayout)grandParentOfImageView).getChildCount());
				if(((LinearLayout)grandParentOfImageView).getChildCount()>=3){
					RelativeLayout parentViewTohide=(RelativeLayout) v.getParent();
					((LinearLayout)grandParentOfImageView).removeView(parentViewTohide);
					show_hide_phone=1;
				}
				if(indexForLinearparent<0){
					indexForLinearparent=0;
				}
				((LinearLayout)grandParentOfImageView).addView(afterAddingRelative,indexForLinearparent);
				grandParentOfImageView.invalidate();
				grandParentOfImageView.requestLayout();

				// Added phones get the same filter as loaded ones and store their number
				// unformatted. An empty new row blocks done until it holds a valid number.
				final POPPhoneContacts popPhoneAdded = new POPPhoneContacts();
				popPhoneAdded.setPhoneAdded(true);
				cloneofChooseContact.getPhoneTokenList().add(popPhoneAdded);
				afterAddingRelative.setTag(R.string.edit_contacte_edit_tag,popPhoneAdded);
				editText.setHint("Phone Number");
				editText.setInputType(InputType.TYPE_CLASS_PHONE);
				PopUtilities.setPhoneFilter(editText);
				editText.addTextChangedListener(new TextWatcher(){
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {		
					}
					@Override
					public void onTextChanged(CharSequence s, int start, int before,
							int count) {	
					}
					@Override
					public void afterTextChanged(Editable s) {
						POPPhoneContacts phoneContactAdded =(POPPhoneContacts)afterAddingRelative.getTag(R.string.edit_contacte_edit_tag);
						phoneContactAdded.setPhoneModified(true);
						phoneContactAdded.setPhoneNumber(Utilities.removeFormat(editText.getText().toString().trim()));
						showHideDoneBtn();
					}
				});	
				break;

			case R.id.pop_image:
				showAlertBeforDelete(v,"Phone");
				break;
			}
		}
	};

	/**
	 * Appends the "add email" row at the end of the section; the add handler relies on it staying
	 * the last child.
	 */
	private void addEmail(LayoutInflater inflater,LinearLayout linearEmailLayOut) {


		RelativeLayout relativeLayout_add_Email;
		relativeLayout_add_Email =(RelativeLayout)inflater.inflate(R.layout.pop_money_cells_for_phone_emils_account, null);
		relativeLayout_add_Email.findViewById(R.id.add_image).setOnClickListener(mOnClickListener);
		TextView textView_addEmail = (TextView)relativeLayout_add_Email.findViewById(R.id.pop_option1);

		textView_addEmail.setText(R.string.edit_contact_add_email);

		linearEmailLayOut.addView(relativeLayout_add_Email);

	}

	/**
	 * Appends the "add phone" row, wired to the phone listener, at the end of the section.
	 */
	private void addPhone(LayoutInflater inflater,LinearLayout linearPhoneLayOut) {

		RelativeLayout relativeLayout_add_Phone;
		relativeLayout_add_Phone =(RelativeLayout)inflater.inflate(R.layout.pop_money_cells_for_phone_emils_account, null);
		relativeLayout_add_Phone.findViewById(R.id.add_image).setOnClickListener(mOnClickAddPhoneListener);
		TextView textView_addPhone = (TextView)relativeLayout_add_Phone.findViewById(R.id.pop_option1);

		textView_addPhone.setText(R.string.edit_contact_add_phone);

		linearPhoneLayOut.addView(relativeLayout_add_Phone);

	}


	public ListView getPopListView(){
		return mListView;		
	}

	/**
	 * Runs when done is pressed and shows an alert naming the first problem found. Both names must
	 * be non-blank, which validateData reports as true when they are missing. After that, only
	 * tokens not marked for delete that were modified or added are checked. Emails must match the
	 * pattern and must not be in the user's own profile. Phones must give 10 characters after
	 * removeNonNumericalChars and must not be in the profile.
	 */
	public boolean areAllFieldsValid(POPContacts contactObject){
		boolean isValid = false;

		// Both names blank gives one combined message, checked first so it wins over the
		// single-name messages.
		if(validateData(contactObject.getFirstName())&&validateData(contactObject.getLastName()) ){
			showAlert("Error","Please enter a valid first and last name.");
		}else if(validateData(contactObject.getFirstName())){
			showAlert("Error","Please enter a valid first name.");
		}else if(validateData(contactObject.getLastName())){
			showAlert("Error","Please enter a valid last name.");
		}else{					
			if(contactObject!=null){
				if(contactObject.getEmailTokenList()!=null){
					for(POPEmailContacts emails :contactObject.getEmailTokenList()){
						// Unchanged loaded emails are skipped, so an existing address that fails
						// the pattern does not block saving here.
						if(!emails.isEmailMarkForDelete()&&(emails.isEmailModified()||emails.isEmailAdded())){
							Log.v("Acme", "email is either modefied of added");
							if(!isValidEmailAddress(emails.getEmailAddress())){
								showAlert("Error","Please enter a valid email address.");
								return isValid;
							}
							if(popMoneyActivity.checkIfTheContactEmailIsIntheUsersProfile(emails.getEmailAddress())){
								showAlert("Error","Cannot add a contact email address that is associated to the user's profile.");
								return isValid;
							}
						}
					}
				}
				if(contactObject.getPhoneTokenList()!=null){
					for(POPPhoneContacts phones :contactObject.getPhoneTokenList()){
						if(!phones.isPhoneMarkForDelete()&&(phones.isPhoneModified()||phones.isPhoneAdded())){
							// Any result whose length is not 10 fails. A result of 9 characters
							// hits the first branch, and a null result hits the second.
							String phoneSting=PopUtilities.removeNonNumericalChars(phones.getPhoneNumber());
							if(phoneSting!=null&&phoneSting.length()!=10){
								showAlert("Error","Please enter a valid phone number.");
								return isValid;
							}else if(phoneSting==null||phoneSting.trim().equalsIgnoreCase("")){
								showAlert("Error","Please enter a valid phone number.");
								return isValid;
							}
							if(popMoneyActivity.checkIfTheContactPhoneIsIntheUsersProfile(phoneSting)){
								showAlert("Error","Cannot add a contact phone number that is associated to the user's profile.");
								return isValid;
							}
						}
					}
				}
			}
			isValid = true;
		}

		return isValid;		

	}

	/**
	 * Null or blank input returns false without running the pattern.
	 */
	public boolean isValidEmailAddress(String email){
		boolean isvalid =false;
		if(email!=null&&!email.trim().equalsIgnoreCase("")){
			String expression = ".+@.+\\.[a-zA-Z]+";
			Pattern p = Pattern.compile(expression);
			Matcher m = p.matcher(email);
			isvalid = m.matches();
		}

		return isvalid;
	}

	/**
	 * Returns true when the value is missing, meaning null, empty or only spaces, so callers treat
	 * true as a failure.
	 */
	public boolean validateData(String data){
		boolean isInvlidChar = false;

		if(data==null||data.trim().equalsIgnoreCase("")){
			isInvlidChar = true;
		}
		return isInvlidChar;
	}

	/**
	 * Shows a cancelable one-button dialog on the host activity; Ok only dismisses it.
	 */
	public void showAlert(String errorTitle,String errorMessage){



		AlertDialog.Builder  builder=new AlertDialog.Builder(popMoneyActivity);

		builder.setCancelable(true);
		builder.setTitle(errorTitle);
		builder.setMessage(errorMessage);
		builder.setInverseBackgroundForced(true);
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {		
				dialog.dismiss();  
			}
		});
		AlertDialog alert=builder.create();
		alert.show();
	}

	/**
	 * The clicked view is the row icon, so its parent is the row holding the email token as tag
	 * and its grandparent is the email section.
	 */
	private void removeEmailRow(View v){
		final View parentOfImageView = (View)v.getParent();

		final View grandParentOfImageView =(View)parentOfImageView.getParent();

		final POPEmailContacts emailContactToBeDeleted = (POPEmailContacts)parentOfImageView.getTag(R.string.edit_contacte_edit_tag);

		// The token stays in the contact's email list with its delete mark, so the activity can
		// receive the removal; the validation loops skip marked tokens.
		emailContactToBeDeleted.setEmailModified(false);

		emailContactToBeDeleted.setEmailMarkForDelete(true);

		LinearLayout grandParentlinearLayout = (LinearLayout)grandParentOfImageView;

		// The add row is appended before the deleted row is removed. For example, three rows with
		// no add row becomes two rows plus the add row, and the flag is reset to 0.
		if(show_hide_email==1){
			LayoutInflater inflater =getLayoutInflater(null);
			addEmail(inflater,grandParentlinearLayout);
			show_hide_email = 0;
		}

		((LinearLayout)grandParentOfImageView).removeView(parentOfImageView);
		grandParentOfImageView.invalidate();
		grandParentOfImageView.requestLayout();
		showHideDoneBtn();

	}


	/**
	 * Asks before removing a row; deleteMethod chooses the email or phone remover and is compared
	 * case-insensitively.
	 */
	public void showAlertBeforDelete(final View v,final String deleteMethod ){

		AlertDialog.Builder  builder=new AlertDialog.Builder(popMoneyActivity);

		builder.setCancelable(true);
		builder.setTitle("Remove");
		builder.setMessage("Item will be removed");
		builder.setInverseBackgroundForced(true);
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {		
				if(deleteMethod.equalsIgnoreCase("Email")){
					removeEmailRow(v);
				}else if(deleteMethod.equalsIgnoreCase("Phone")){
					removePhoneRow(v);
				}
				dialog.dismiss();   
			}
		});

		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();  
			}
		});
		AlertDialog alert=builder.create();
		alert.show();
	}

	/**
	 * Phone version of removeEmailRow: it marks the tagged token for delete, restores the add row
	 * if it was hidden, removes the row and updates the done button.
	 */
	private void removePhoneRow(View v){
		final View parentOfImageView = (View)v.getParent();

		final View grandParentOfImageView =(View)parentOfImageView.getParent();

		// This is the same LinearLayout as grandParentOfImageView, already cast, and it receives
		// the restored add row.
		LinearLayout grandParentLayout = (LinearLayout)parentOfImageView.getParent();

		final POPPhoneContacts phoneContactToBeDeleted = (POPPhoneContacts)parentOfImageView.getTag(R.string.edit_contacte_edit_tag);

		phoneContactToBeDeleted.setPhoneModified(false);

		phoneContactToBeDeleted.setPhoneMarkForDelete(true);

		if(show_hide_phone==1){
			LayoutInflater inflater =getLayoutInflater(null);
			addPhone(inflater,grandParentLayout);
			show_hide_phone = 0;
		}

		((LinearLayout)grandParentOfImageView).removeView(parentOfImageView);
		grandParentOfImageView.invalidate();
		grandParentOfImageView.requestLayout();
		showHideDoneBtn();

	}

	/**
	 * Enables done only when shouldShowSubmit accepts the contact tagged on the button. It must
	 * not run before doneButton is set, and the field watchers call it on every edit.
	 */
	public void showHideDoneBtn(){

		if(shouldShowSubmit((POPContacts)doneButton.getTag(R.string.edit_contacte_edit_tag))){
			Log.d("Acme","showHideDoneBtn was true");
			doneButton.setEnabled(true);
		}
		else{
			Log.d("Acme","showHideDoneBtn was false");
			doneButton.setEnabled(false);
		}
	}

	/**
	 * Checks quietly, with no alerts, as the user types. Unlike areAllFieldsValid, it checks every
	 * token not marked for delete, unchanged ones included, and it does not check the user's
	 * profile.
	 */
	public boolean shouldShowSubmit(POPContacts contactObject){
		boolean isValid=false;

		// A blank first or last name disables done at once.
		if(validateData(contactObject.getFirstName())||validateData(contactObject.getLastName())){
			isValid=false;
		}else{					
			if( contactObject!=null){
				if( contactObject.getEmailTokenList()!=null){
					for(POPEmailContacts emails :contactObject.getEmailTokenList()){
						// A deleted token is ignored, so removing an invalid email row can turn
						// done back on.
						if(!emails.isEmailMarkForDelete()){
							if(!isValidEmailAddress(emails.getEmailAddress())){
								return isValid;
							}
						}
					}
				}
				if( contactObject.getPhoneTokenList()!=null){
					for(POPPhoneContacts phones :contactObject.getPhoneTokenList()){
						if(!phones.isPhoneMarkForDelete()){
							String phoneSting=PopUtilities.removeNonNumericalChars(phones.getPhoneNumber());
							// Here a null result or any length other than 10 disables done; for
							// example, a partly typed number of 7 characters keeps done disabled.
							if(phoneSting==null||phoneSting.length()!=10){
								return isValid;
							}
						}
					}
				}
			}
			isValid = true;
		}
		return isValid;		
	}
}
