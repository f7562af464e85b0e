/*
 * Lets the user edit a contact's first, last and nick names plus up to three phone numbers and
 * three email addresses, then hands the edited contact to the hosting PopMoneyActivity.
 * newInstance must run before onCreate, because onCreate reads the static contact it stores and
 * deep-copies it into addNewContactClone, and every later step edits only that copy. onCreateView
 * builds one row per existing phone or email token, plus an "add" row while a section has fewer
 * than three. Each row is tagged with its token object, so text watchers and the remove/add click
 * listeners update the copy's token lists in place. After every change showHideDoneBtn enables or
 * disables Save; on click, areAllFieldsValid alerts on the first problem and only a fully valid
 * copy reaches onSaveClick.
 */
package com.dralevan.MobileBanking.pop;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.utilities.ObjectCloner;
import app.format.PhoneNumberFormatter;
import com.dralevan.MobileBanking.utilities.TypefacedButton;
import com.dralevan.common.objects.pop.POPContacts;
import com.dralevan.common.objects.pop.POPEmailContacts;
import com.dralevan.common.objects.pop.POPPhoneContacts;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PopMoneyAddPhoneBookFragment extends Fragment implements
Serializable {

	private static final long serialVersionUID = 3102037391992720450L;
	private ListView mListView;

	/**
	 * Static, so it is shared by every instance: newInstance writes it and onCreate reads it as
	 * the source for the copy.
	 */
	private static POPContacts popMoneyPhoneBookContact;

	/**
	 * Static working copy that all watchers and listeners edit; it is also the tag on saveButton,
	 * so validation and submit read this same object.
	 */
	private static POPContacts addNewContactClone;

	List<String> stringList = new ArrayList<String>();

	/**
	 * Assigned in onActivityCreated; the cancel and save clicks and areAllFieldsValid call into
	 * it, so they depend on that having run.
	 */
	private PopMoneyActivity popMoneyActivity;
	private TypefacedButton saveButton;
	// set to 1 while the "add" row is hidden because three entries are shown
	int show_hide_phone = 0;
	/**
	 * Same meaning as show_hide_phone, for the email section.
	 */
	int show_hide_email = 0;
	/**
	 * Number of phone and email rows currently shown: each loaded token and each add click raises
	 * it, each remove click lowers it. A contact loaded with one phone and one email starts at 2;
	 * removing both brings it to 0, which keeps Save disabled.
	 */
	private int noOfTokenFields = 0;

	public static POPContacts getPopMoneyPhoneBookContact() {
		return popMoneyPhoneBookContact;
	}

	public static void setPopMoneyPhoneBookContact(
			POPContacts popMoneyPhoneBookContact) {
		PopMoneyAddPhoneBookFragment.popMoneyPhoneBookContact = popMoneyPhoneBookContact;
	}

	/**
	 * When the fragment is shown again after being hidden, it reports screen index 44 to the
	 * activity and rebuilds the options menu; this is skipped before the activity reference is
	 * set.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		if (!hidden && popMoneyActivity != null) {
			popMoneyActivity
					.setCurrentFragmentIndex(44);
			popMoneyActivity.supportInvalidateOptionsMenu();
		}
		super.onHiddenChanged(hidden);
	}

	/**
	 * The contact travels only through the static field; the arguments bundle attached here is
	 * empty.
	 */
	public static Fragment newInstance(POPContacts addContacts) {
		setPopMoneyPhoneBookContact(addContacts);
		PopMoneyAddPhoneBookFragment popMoneyAddPhoneBookFragment = new PopMoneyAddPhoneBookFragment();
		Bundle bundle = new Bundle();
		popMoneyAddPhoneBookFragment.setArguments(bundle);
		return popMoneyAddPhoneBookFragment;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {

			// Exceptions are only printed and not rethrown, so on failure addNewContactClone keeps
			// whatever value it held before, which onCreateView then reads.
			addNewContactClone = (POPContacts) ObjectCloner
					.deepCopy(getPopMoneyPhoneBookContact());

		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.pop_money_add_contact_list,
				container, false);

		EditText firstName = (EditText) view
				.findViewById(R.id.pop_add_contact_first_name);
		// The text is set before the watcher is added, so loading the stored name neither sets the
		// name-changed flag nor calls showHideDoneBtn while saveButton is still unassigned.
		firstName.setText(addNewContactClone.getFirstName());
		firstName.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Stores the trimmed text; a field holding only spaces therefore becomes an empty
				// name, which both checks reject.
				addNewContactClone.setFirstName(firstName.getText().toString()
						.trim());
				addNewContactClone.setNameChanged(true);
				showHideDoneBtn();
			}
		});

		EditText lastName = (EditText) view
				.findViewById(R.id.pop_add_contact_last_name);
		lastName.setText(addNewContactClone.getLastName());
		lastName.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				addNewContactClone.setLastName(lastName.getText().toString()
						.trim());
				addNewContactClone.setNameChanged(true);
				showHideDoneBtn();
			}
		});

		EditText nickName = (EditText) view
				.findViewById(R.id.pop_add_contact_nick_nmae);
		// Unlike the first and last name watchers, this one does not call showHideDoneBtn, because
		// neither check reads the nickname.
		nickName.setText(addNewContactClone.getNickName());
		nickName.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				addNewContactClone.setNickName(nickName.getText().toString()
						.trim());
				addNewContactClone.setNameChanged(true);
			}
		});

		if (addNewContactClone != null
				&& addNewContactClone.getPhoneTokenList() != null) {

			LinearLayout linearPhoneLayOut = (LinearLayout) view
					.findViewById(R.id.pop_add_contact_phone);

			// One-based counter: row labels read "phone 1", "phone 2", ..., and row ids are i - 1,
			// that is 0, 1, 2.
			int i = 1;
			for (final POPPhoneContacts phoneContacts : addNewContactClone
					.getPhoneTokenList()) {
				noOfTokenFields++;
				final RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(
						R.layout.pop_money_edit_email_phone_contact_list, null);
				// The row's image is wired to the shared phone listener, which picks the remove
				// path because this view's id is pop_image.
				relativeLayout.findViewById(R.id.pop_image)
						.setOnClickListener(mOnClickAddPhoneListener);

				TextView textView = (TextView) relativeLayout
						.findViewById(R.id.pop_option);

				final EditText textViewValue = (EditText) relativeLayout
						.findViewById(R.id.pop_email_contact_add);

				textView.setText("phone " + i);
				textViewValue.setText(PhoneNumberFormatter
						.formatPhoneNumber(phoneContacts.getPhoneNumber()));
				phoneContacts.setPhoneAdded(true);
				// The tag links the row to the token object inside the copy's list; the watcher
				// and the remove handler read it back, so edits change that same object.
				relativeLayout.setTag(R.string.add_contacte_add_tag,
						phoneContacts);
				relativeLayout.setId(i - 1);
				PopUtilities.setPhoneFilter(textViewValue);
				textViewValue.setInputType(InputType.TYPE_CLASS_PHONE);
				textViewValue.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {

					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {

						POPPhoneContacts phoneContactEdited = (POPPhoneContacts) relativeLayout
								.getTag(R.string.add_contacte_add_tag);
						// The field shows the formatted number, but only the result of
						// removeNonNumericalChars is stored on the token.
						phoneContactEdited
								.setPhoneNumber(PopUtilities
										.removeNonNumericalChars(textViewValue
												.getText().toString().trim()));
						showHideDoneBtn();

					}
				});
				linearPhoneLayOut.addView(relativeLayout);
				i++;

			}
			// Three-row cap: with fewer than three phones an add row follows the last one; with
			// three, no add row is built and the flag tells the first removal to rebuild it.
			if (addNewContactClone.getPhoneTokenList().size() < 3)
				addPhone(inflater, linearPhoneLayOut);
			else
				show_hide_phone = 1;

		} else if (addNewContactClone.getPhoneTokenList() == null) {
			LinearLayout linearPhoneLayOut = (LinearLayout) view
					.findViewById(R.id.pop_add_contact_phone);

			ArrayList<POPPhoneContacts> addPopPhonelContact = new ArrayList<POPPhoneContacts>();
			addNewContactClone.setPhoneTokenList(addPopPhonelContact);
			addPhone(inflater, linearPhoneLayOut);

		}

		if (addNewContactClone != null
				&& addNewContactClone.getEmailTokenList() != null) {
			LinearLayout linearEmailLayOut = (LinearLayout) view
					.findViewById(R.id.pop_add_contact_email);

			int i = 1;
			for (POPEmailContacts emailContact : addNewContactClone
					.getEmailTokenList()) {
				// Same row building as the phone section, but wired to emailOnClickListener and
				// storing the trimmed text without stripping characters.
				noOfTokenFields++;
				final RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(
						R.layout.pop_money_edit_email_phone_contact_list, null);
				relativeLayout.findViewById(R.id.pop_image)
						.setOnClickListener(emailOnClickListener);

				TextView textView = (TextView) relativeLayout
						.findViewById(R.id.pop_option);

				final TextView textViewValue = (TextView) relativeLayout
						.findViewById(R.id.pop_email_contact_add);

				textView.setText("email " + i);
				textViewValue.setText(emailContact.getEmailAddress());
				emailContact.setEmailAdded(true);

				relativeLayout.setTag(R.string.add_contacte_add_tag,
						emailContact);
				relativeLayout.setId(i - 1);
				textViewValue.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
				textViewValue.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {

					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {

						POPEmailContacts emailContactEdited = (POPEmailContacts) relativeLayout
								.getTag(R.string.add_contacte_add_tag);
						emailContactEdited.setEmailAddress(textViewValue
								.getText().toString().trim());
						showHideDoneBtn();

					}
				});
				linearEmailLayOut.addView(relativeLayout);
				i++;

			}
			// Same three-row cap as for phones, tracked by show_hide_email.
			if (addNewContactClone.getEmailTokenList().size() < 3)
				addEmail(inflater, linearEmailLayOut);
			else
				show_hide_email = 1;

		} else if (addNewContactClone.getEmailTokenList() == null) {
			LinearLayout linearEmailLayOut = (LinearLayout) view
					.findViewById(R.id.pop_add_contact_email);

			ArrayList<POPEmailContacts> addPopEmailContact = new ArrayList<POPEmailContacts>();
			addNewContactClone.setEmailTokenList(addPopEmailContact);
			addEmail(inflater, linearEmailLayOut);
		}

		saveButton = (TypefacedButton) view
				.findViewById(R.id.pop_add_contact_save_button);
		// The copy is kept as the button's tag; showHideDoneBtn and the click handler both read
		// the contact from here.
		saveButton.setTag(R.string.add_contacte_add_tag, addNewContactClone);
		saveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// areAllFieldsValid shows its own alert on failure, so nothing else happens here
				// when it returns false.
				if (areAllFieldsValid((POPContacts) saveButton
						.getTag(R.string.add_contacte_add_tag)))
					popMoneyActivity.onSaveClick((POPContacts) saveButton
							.getTag(R.string.add_contacte_add_tag));
			}

		});

		TypefacedButton cancelButton = (TypefacedButton) view
				.findViewById(R.id.pop_add_contact_cancel);
		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Cancel closes any progress dialog and leaves through the back path; onSaveClick
				// is not called, so edits held in the copy are not handed on.
				popMoneyActivity.stopProgressDialog();
				popMoneyActivity.onBackPressed();

			}
		});

		// Sets Save's initial state only after saveButton exists, since showHideDoneBtn reads it.
		showHideDoneBtn();

		return view;

	}

	/**
	 * The add row uses a separate layout whose add_image view goes to the same listener as the
	 * remove images; the listener tells the two apart by view id.
	 */
	private void addEmail(LayoutInflater inflater, LinearLayout linearEmailLayOut) {
		RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(
				R.layout.pop_money_cells_for_phone_emils_account, null);
		relativeLayout.findViewById(R.id.add_image).setOnClickListener(
				emailOnClickListener);
		((TextView) relativeLayout.findViewById(R.id.pop_option1))
				.setText(R.string.edit_contact_add_email);
		linearEmailLayOut.addView(relativeLayout);
	}

	public void addPhone(LayoutInflater inflater, LinearLayout linearPhoneLayOut) {
		RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(
				R.layout.pop_money_cells_for_phone_emils_account, null);
		relativeLayout.findViewById(R.id.add_image).setOnClickListener(
				mOnClickAddPhoneListener);
		((TextView) relativeLayout.findViewById(R.id.pop_option1))
				.setText(R.string.edit_contact_add_phone);
		linearPhoneLayOut.addView(relativeLayout);
	}

	public ListView getPopListView() {
		return mListView;
	}

	/**
	 * Checks in order (names, then emails, then phones) and stops at the first failure with a
	 * single alert. validateData returns true when a value is missing or blank, so a true result
	 * here means the name is absent, and both missing names get one combined message.
	 */
	public boolean areAllFieldsValid(POPContacts contactObject) {
		boolean valid = false;

		if (validateData(contactObject.getFirstName())
				&& validateData(contactObject.getLastName())) {
			valid = false;
			showAlert("Error", "Please enter a valid first and last name.");

		} else if (validateData(contactObject.getFirstName())) {
			valid = false;
			showAlert("Error", "Please enter a valid first name.");

		} else if (validateData(contactObject.getLastName())) {
			valid = false;
			showAlert("Error", "Please enter a valid last name.");

		} else

		{
			valid = true;

			if (contactObject != null) {
				if (contactObject.getEmailTokenList() != null) {
					for (POPEmailContacts emails : contactObject
							.getEmailTokenList()) {

						// Entries marked for delete skip the format check; a non-deleted entry
						// whose address fails isValidEmailAddress stops validation at once.
						if (!emails.isEmailMarkForDelete()
								&& !isValidEmailAddress(emails.getEmailAddress())) {
							valid = false;
							showAlert("Error",
									"Please enter a valid email address.");
							return valid;
						}

						// the profile check also covers entries marked for delete
						if (popMoneyActivity
								.checkIfTheContactEmailIsIntheUsersProfile(emails
										.getEmailAddress())) {
							valid = false;
							showAlert(
									"Error",
									"Cannot add a contact email address that is associated to the user's profile.");
							return valid;
						}

					}
				}

				if (contactObject.getPhoneTokenList() != null) {
					for (POPPhoneContacts phones : contactObject
							.getPhoneTokenList()) {

						// Removed phone rows stay in the list marked for delete, so they must be
						// skipped here.
						if (phones.isPhoneMarkForDelete())
							continue;

						String phoneSting = PopUtilities
								.removeNonNumericalChars(phones
										.getPhoneNumber());
						// After removeNonNumericalChars the value must be exactly 10 characters
						// long; a stripped value of 9 or 11 characters fails. The break leaves
						// valid false, which is returned below.
						if (phoneSting == null || phoneSting.length() != 10) {
							valid = false;
							showAlert("Error",
									"Please enter a valid phone number.");
							break;
						}

						// Receives the stripped digits, not the formatted text the user typed.
						if (popMoneyActivity
								.checkIfTheContactPhoneIsIntheUsersProfile(phoneSting)) {
							valid = false;
							showAlert(
									"Error",
									"Cannot add a contact phone number that is associated to the user's profile.");
							break;
						}

					}
				}

			}
		}
		return valid;

	}

	public boolean isValidEmailAddress(String email) {
		boolean matches = false;

		if (email != null) {
			Pattern p = Pattern.compile(".+@.+\\.[a-zA-Z]+");
			Matcher m = p.matcher(email);
			matches = m.matches();
		}

		return matches;

	}

	/**
	 * Returns true for a missing or empty value, including whitespace only, so " " gives true and
	 * "Ann" gives false.
	 */
	public boolean validateData(String dataString) {
		if (dataString == null || dataString.trim().equalsIgnoreCase("")) {
			return true;
		} else {

			return false;
		}

	}

	/**
	 * Builds a new dialog on the host activity for each call, which must be a PopMoneyActivity for
	 * the cast; Ok or a back press dismisses it.
	 */
	public void showAlert(String errorTitlle, String errorMessage) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				(PopMoneyActivity) getActivity());
		builder.setCancelable(true);
		builder.setTitle(errorTitlle);
		builder.setMessage(errorMessage);
		builder.setInverseBackgroundForced(true);
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}

		});
		AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * Shared by every remove image (pop_image) in the phone section and by its add row's image
	 * (add_image). Removing marks the token for delete but leaves it in the copy's list; adding
	 * appends a new token.
	 */
	private View.OnClickListener mOnClickAddPhoneListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.pop_image:
				noOfTokenFields--;

				View parentOfImageView = (View) v.getParent();
				LinearLayout grandParentLayout = (LinearLayout) parentOfImageView
						.getParent();
				POPPhoneContacts phoneContanctMarkedForDelete = (POPPhoneContacts) parentOfImageView
						.getTag(R.string.add_contacte_add_tag);
				phoneContanctMarkedForDelete.setPhoneMarkForDelete(true);

				// If the add row was hidden because three rows were shown, it is appended again
				// before the removed row goes, so the section can be refilled.
				if (show_hide_phone == 1) {
					LayoutInflater inflater2 = getLayoutInflater(null);
					addPhone(inflater2, grandParentLayout);
					show_hide_phone = 0;
				}

				grandParentLayout.removeView(parentOfImageView);
				grandParentLayout.invalidate();
				grandParentLayout.requestLayout();
				showHideDoneBtn();
				break;

			case R.id.add_image:
				noOfTokenFields++;
				parentOfImageView = (View) v.getParent();
				grandParentLayout = (LinearLayout) parentOfImageView
						.getParent();
				LayoutInflater inflater = getLayoutInflater(null);
				final RelativeLayout newRow = (RelativeLayout) inflater.inflate(
						R.layout.pop_money_edit_email_phone_contact_list, null);
				newRow.findViewById(R.id.pop_image).setOnClickListener(
						mOnClickAddPhoneListener);
				final EditText editText = (EditText) newRow
						.findViewById(R.id.pop_email_contact_add);
                editText.setHint("Phone Number");
				editText.setInputType(InputType.TYPE_CLASS_PHONE);
				PopUtilities.setPhoneFilter(editText);

				LinearLayout linearLayout = (LinearLayout) grandParentLayout;
				// The add row is the last child, so childCount - 1 is the slot just before it. The
				// label uses the count including the add row: one phone row plus the add row gives
				// 2 children, so the label is "phone 2" and the insert is at index 1.
				int index = linearLayout.getChildCount() - 1;
				TextView textViewOption = (TextView) newRow
						.findViewById(R.id.pop_option);
				textViewOption.setText("phone "
						+ (linearLayout.getChildCount()));

				// With two phone rows plus the add row (3 children) the new row is the third one,
				// so the add row is removed and the flag set. The index is still 2, which after
				// the removal is the end of the list, giving three rows.
				if (linearLayout.getChildCount() >= 3) {
					RelativeLayout parentViewTohide = (RelativeLayout) v.getParent();
					linearLayout.removeView(parentViewTohide);
					show_hide_phone = 1;
				}

				if (index < 0)
					index = 0;
				linearLayout.addView(newRow, index);
				grandParentLayout.invalidate();
				grandParentLayout.requestLayout();
				// The new token is flagged as added, appended to the copy's list and tagged on the
				// row, so validation sees it even while its number is still empty.
				POPPhoneContacts popPhoneAdded = new POPPhoneContacts();
				popPhoneAdded.setPhoneAdded(true);
				addNewContactClone.getPhoneTokenList().add(popPhoneAdded);
				newRow.setTag(R.string.add_contacte_add_tag, popPhoneAdded);
				editText.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {

					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {
						POPPhoneContacts phoneContactAdded = (POPPhoneContacts) newRow
								.getTag(R.string.add_contacte_add_tag);
						phoneContactAdded
								.setPhoneNumber(PopUtilities
										.removeNonNumericalChars(editText
												.getText().toString().trim()));
						showHideDoneBtn();
					}
				});
				showHideDoneBtn();
				break;
			}
		}

	};

	/**
	 * Only here does the fragment get its activity reference; callbacks that use popMoneyActivity
	 * rely on this having happened.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		popMoneyActivity = (PopMoneyActivity) getActivity();
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Mirrors the phone listener for the email section, using show_hide_email and
	 * POPEmailContacts.
	 */
	private View.OnClickListener emailOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.pop_image:
				noOfTokenFields--;

				View parentOfImageView = (View) v.getParent();
				LinearLayout grandParentOfImageView = (LinearLayout) parentOfImageView
						.getParent();
				POPEmailContacts emailContactMarkedForDeletion = (POPEmailContacts) parentOfImageView
						.getTag(R.string.add_contacte_add_tag);

				emailContactMarkedForDeletion.setEmailMarkForDelete(true);

				// Rebuilds the hidden add row before the removed row goes, as in the phone
				// section.
				if (show_hide_email == 1) {
					LayoutInflater inflater2 = getLayoutInflater(null);
					addEmail(inflater2, grandParentOfImageView);
					show_hide_email = 0;
				}
				grandParentOfImageView.removeView(parentOfImageView);
				grandParentOfImageView.invalidate();
				grandParentOfImageView.requestLayout();
				showHideDoneBtn();
				break;

			case R.id.add_image:
				noOfTokenFields++;

				parentOfImageView = (View) v.getParent();
				grandParentOfImageView = (LinearLayout) parentOfImageView.getParent();
				LayoutInflater inflater = getLayoutInflater(null);
				final RelativeLayout newRow = (RelativeLayout) inflater.inflate(
						R.layout.pop_money_edit_email_phone_contact_list, null);
				newRow.findViewById(R.id.pop_image).setOnClickListener(
						emailOnClickListener);
				final EditText editText = (EditText) newRow
						.findViewById(R.id.pop_email_contact_add);
                editText.setHint("Email Address");
                LinearLayout linearLayout = (LinearLayout) grandParentOfImageView;
				// Same index and label arithmetic as for phones: one email row plus the add row
				// gives "email 2", inserted at index 1.
				int index = linearLayout.getChildCount() - 1;
				TextView textViewOption = (TextView) newRow
						.findViewById(R.id.pop_option);
				textViewOption.setText("email "
						+ (linearLayout.getChildCount()));

				if (linearLayout.getChildCount() >= 3) {
					RelativeLayout parentViewTohide = (RelativeLayout) v.getParent();
					linearLayout.removeView(parentViewTohide);
					show_hide_email = 1;
				}

				if (index < 0)
					index = 0;
				linearLayout.addView(newRow, index);
				grandParentOfImageView.invalidate();
				grandParentOfImageView.requestLayout();
				POPEmailContacts popEmailAdded = new POPEmailContacts();
				popEmailAdded.setEmailAdded(true);
				addNewContactClone.getEmailTokenList().add(popEmailAdded);
				newRow.setTag(R.string.add_contacte_add_tag, popEmailAdded);
				editText.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
				editText.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {

					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {
						POPEmailContacts emailContactAdded = (POPEmailContacts) newRow
								.getTag(R.string.add_contacte_add_tag);
						// Unlike the watchers on loaded email rows, the watcher on a newly added
						// row also marks its token as modified.
						emailContactAdded.setEmailModified(true);
						emailContactAdded.setEmailAddress(editText.getText()
								.toString().trim());
						showHideDoneBtn();
					}
				});
				showHideDoneBtn();
				break;
			}
		}

	};

	/**
	 * Reads the contact from saveButton's tag, so it must not run before onCreateView has assigned
	 * saveButton.
	 */
	public void showHideDoneBtn() {
		if (shouldShowSubmit((POPContacts) saveButton
				.getTag(R.string.add_contacte_add_tag)))
			saveButton.setEnabled(true);
		else
			saveButton.setEnabled(false);

	}

	/**
	 * A quieter version of areAllFieldsValid that decides only whether Save is enabled: it shows
	 * no alerts and does not check the user's profile. It returns false while no rows are shown,
	 * when either name is blank, when any non-deleted email fails isValidEmailAddress, or when any
	 * non-deleted phone is not exactly 10 characters after stripping.
	 */
	public boolean shouldShowSubmit(POPContacts contactObject) {
		boolean shouldShow = false;

		Log.d("Ally", "noOfTokenFields " + noOfTokenFields);
		// With zero rows Save stays disabled even when both names are filled in.
		if (noOfTokenFields == 0) 
			return shouldShow;
		
		if (validateData(contactObject.getFirstName())
				|| validateData(contactObject.getLastName())) {
			shouldShow = false;

		} else {
			shouldShow = true;

			if (contactObject != null) {
				if (contactObject.getEmailTokenList() != null) {
					for (POPEmailContacts emails : contactObject
							.getEmailTokenList()) {

						if (emails.getEmailAddress() == null)
							Log.d("Ally", "emails.getEmailAddress is null");
						else
							Log.d("Ally", "emails.getEmailAddress"
									+ emails.getEmailAddress());

						// Deleted emails are skipped here, matching the format check in
						// areAllFieldsValid.
						if (emails.isEmailMarkForDelete())
							continue;

						if (!isValidEmailAddress(emails.getEmailAddress())) {
							shouldShow = false;
							return shouldShow;
						}
					}
				}

				if (contactObject.getPhoneTokenList() != null) {
					for (POPPhoneContacts phones : contactObject
							.getPhoneTokenList()) {
						if (phones.getPhoneNumber() == null)
							Log.d("Ally", "phones.getPhoneNumber() is null");
						else
							Log.d("Ally", "phones.getPhoneNumber()"
									+ phones.getPhoneNumber());

						if (phones.isPhoneMarkForDelete())
							continue;

						String phoneSting = PopUtilities
								.removeNonNumericalChars(phones
										.getPhoneNumber());
						// Stops at the first bad phone; shouldShow is already false, so the
						// remaining phones cannot change the result.
						if (phoneSting == null || phoneSting.length() != 10) {
							shouldShow = false;
							Log.d("Ally", "phone is not 10 digits");
							break;
						}


					}
				}

			}
		}
		return shouldShow;
	}

}
