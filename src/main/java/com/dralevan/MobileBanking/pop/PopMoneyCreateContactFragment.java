/*
 * Builds the form for entering a new contact: first, last and nick name fields, plus up to three
 * phone rows and three email rows that the user adds or removes at run time. Every edit is written
 * straight into the static addNewContactClone. Each added row is tagged with its own
 * POPPhoneContacts or POPEmailContacts entry in that contact's token lists. After each relevant
 * change, showHideDoneBtn re-runs shouldShowSubmit to enable or disable Save. Save then runs
 * areAllFieldsValid, which shows the first problem in an alert, and hands the contact to the
 * activity's onSaveClick only when there is none.
 */
package com.dralevan.MobileBanking.pop;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.utilities.TypefacedButton;
import com.dralevan.MobileBanking.utilities.Utilities;
import com.dralevan.common.objects.pop.POPContacts;
import com.dralevan.common.objects.pop.POPEmailContacts;
import com.dralevan.common.objects.pop.POPPhoneContacts;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PopMoneyCreateContactFragment  extends Fragment implements Serializable{
    private static final long serialVersionUID = 3102037391992720450L;

    private TypefacedButton saveButton;
    private PopMoneyActivity popMoneyActivity;
    private  ListView mListView ;

    /**
     * Static, so one contact is shared by every instance of this fragment. onCreate replaces it
     * with an empty POPContacts. The name watchers, the row tags and the Save button's tag all
     * point at it.
     */
    private static POPContacts addNewContactClone;
    List<String> stringList = new ArrayList<String>();

    /**
     * Set to 1 once the third phone row is added and the "add phone" row has been taken out of the
     * list. A later delete re-adds that row and resets this to 0.
     */
    private int show_hide_phone=0;
    /**
     * Email counterpart of show_hide_phone, set to 1 while three email rows are shown and the "add
     * email" row is removed.
     */
    private int show_hide_email=0;
    /**
     * Combined count of phone and email rows on screen: plus one on each add, minus one on each
     * delete. shouldShowSubmit keeps Save disabled while it is 0.
     */
    private int noOfTokenFields =0;

    /**
     * Handles two icons: the delete icon (pop_image) on each email row and the icon on the "add
     * email" row (add_image). Every new row's delete icon gets this same listener.
     */
    private OnClickListener emailOnClickListener = new OnClickListener() {
        @Override
        public void onClick (View v) {
            switch (v.getId()) {
                case R.id.pop_image:
                    noOfTokenFields--;
                    // The icon sits inside the row layout, whose parent is the email LinearLayout,
                    // so the parent is the row and the grandparent is the list.
                    View parentOfImageView= (View) v.getParent();
                    View grandParentOfImageView= (View) parentOfImageView.getParent();
                    // The row's entry stays in the email token list but is flagged; both
                    // validators skip flagged entries instead of the list being shrunk.
                    POPEmailContacts emailContact=(POPEmailContacts) parentOfImageView.getTag(R.string.add_contacte_add_tag);
                    emailContact.setEmailMarkForDelete(true);
                    LinearLayout LLEmail =(LinearLayout)grandParentOfImageView;
                    // A flag of 1 means the list is full and has no add row. The add row is
                    // re-appended at the end before this row is removed, so deleting from three
                    // rows leaves two rows plus the add row.
                    if(show_hide_email==1  ) {
                        LayoutInflater inflater =getLayoutInflater(null);
                        addEmail(inflater, LLEmail);
                        show_hide_email = 0;
                    }
                    LLEmail.removeView(parentOfImageView);
                    grandParentOfImageView.invalidate();
                    grandParentOfImageView.requestLayout();
                    showHideDoneBtn();
                    break;

                case R.id.add_image:
                    ++noOfTokenFields;
                    parentOfImageView= (View) v.getParent();
                    grandParentOfImageView= (View) parentOfImageView.getParent();
                    // The new row is inflated without a parent and inserted below.
                    final RelativeLayout newRow = (RelativeLayout) getLayoutInflater(null).inflate(R.layout.pop_money_edit_email_phone_contact_list, null);
                    newRow.findViewById(R.id.pop_image).setOnClickListener(emailOnClickListener);
                    final EditText editText= (EditText) newRow.findViewById(R.id.pop_email_contact_add);
                    editText.setHint("Email Address");
                    LLEmail=(LinearLayout)grandParentOfImageView;
                    // The add row is the last child, so childCount - 1 places the new row right
                    // above it.
                    int index=LLEmail.getChildCount()-1;
                    TextView textViewOption= (TextView)newRow.findViewById(R.id.pop_option);
                    // The number comes from the child count before insertion, which includes the
                    // add row, so the first added row reads "email 1". Labels are not renumbered
                    // when a row is deleted.
                    textViewOption.setText("email " + (LLEmail.getChildCount()));

                    SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(getString(R.string.pagename_add_email), getString(R.string.sitesection_popmoney),getString(R.string.subchannel_register));

                    // Worked case: with [e1, e2, add] the count is 3, so the add row is removed
                    // and the flag set. The index is still 2, which now equals the child count, so
                    // the third row is appended: [e1, e2, e3], with no way to add a fourth.
                    if (LLEmail.getChildCount()>=3){
                        RelativeLayout parentViewTohide= (RelativeLayout) v.getParent();
                        LLEmail.removeView(parentViewTohide);
                        show_hide_email=1;
                    }
                    // Clamps the insert position to 0 when the list has no children.
                    if(index<0){
                        index=0;
                    }
                    LLEmail.addView(newRow, index);
                    grandParentOfImageView.invalidate();
                    grandParentOfImageView.requestLayout();

                    // A new entry marked as added is appended to the contact's email list and tied
                    // to the row through its tag. The text watcher and the delete handler then
                    // find the same object.
                    POPEmailContacts popEmailAdded=new POPEmailContacts();
                    popEmailAdded.setEmailAdded(true);
                    addNewContactClone.getEmailTokenList().add(popEmailAdded);

                    newRow.setTag(R.string.add_contacte_add_tag,popEmailAdded);
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

                    editText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }
                        @Override
                        public void afterTextChanged(Editable s) {
                            // Reads the entry back from the row tag, stores the trimmed text,
                            // marks it modified, then re-evaluates Save.
                            POPEmailContacts emailContactAdded=(POPEmailContacts) newRow.getTag(R.string.add_contacte_add_tag);
                            emailContactAdded.setEmailModified(true);
                            emailContactAdded.setEmailAddress(editText.getText().toString().trim());
                            showHideDoneBtn();

                        }
                    });
                    // The new, still unfilled row may make the form invalid, so Save is rechecked
                    // at once.
                    showHideDoneBtn();

                    break;
            }
        }
    };


    /**
     * Phone counterpart of emailOnClickListener: same row layout, same three-row limit and add-row
     * handling, but tracked by show_hide_phone and the phone token list.
     */
    private OnClickListener mOnClickAddPhoneListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.pop_image:
                    noOfTokenFields--;
                    View parentOfImageView= (View) v.getParent();
                    // This is the phone list: the parent of the tapped row.
                    LinearLayout LLEmail =(LinearLayout)parentOfImageView.getParent();

                    POPPhoneContacts phoneContactAdded=(POPPhoneContacts) parentOfImageView.getTag(R.string.add_contacte_add_tag);
                    phoneContactAdded.setPhoneMarkForDelete(true);

                    // Same refill of the add row as for email when the list was full.
                    if(show_hide_phone==1) {
                        LayoutInflater inflater =getLayoutInflater(null);
                        addPhone(inflater, LLEmail);
                        show_hide_phone = 0;
                    }
                    LLEmail.removeView(parentOfImageView);
                    LLEmail.invalidate();
                    LLEmail.requestLayout();
                    showHideDoneBtn();
                    break;

                case R.id.add_image:
                    ++noOfTokenFields;
                    parentOfImageView= (View) v.getParent();
                    View grandParentOfImageView= (View) parentOfImageView.getParent();
                    final RelativeLayout newRow = (RelativeLayout) getLayoutInflater(null).inflate(R.layout.pop_money_edit_email_phone_contact_list, null);
                    newRow.findViewById(R.id.pop_image).setOnClickListener(mOnClickAddPhoneListener);
                    final EditText editText= (EditText) newRow.findViewById(R.id.pop_email_contact_add);
                    editText.setHint("Phone Number");
                    // Phone rows get a phone input type and the filter set by
                    // PopUtilities.setPhoneFilter.
                    editText.setInputType(InputType.TYPE_CLASS_PHONE | InputType.TYPE_CLASS_NUMBER);
                    PopUtilities.setPhoneFilter(editText);
                    LLEmail=(LinearLayout)grandParentOfImageView;
                    int index=LLEmail.getChildCount() -1;
                    TextView textViewOption= (TextView)newRow.findViewById(R.id.pop_option);
                    textViewOption.setText("phone " + (LLEmail.getChildCount()));
                    if (LLEmail.getChildCount() >= 3) {
                        RelativeLayout parentViewTohide = (RelativeLayout) v.getParent();
                        LLEmail.removeView(parentViewTohide);
                        show_hide_phone = 1;
                    }
                    if(index<0){
                        index=0;
                    }
                    LLEmail.addView(newRow, index);
                    grandParentOfImageView.invalidate();
                    grandParentOfImageView.requestLayout();
                    POPPhoneContacts popPhoneAdded=new POPPhoneContacts();
                    popPhoneAdded.setPhoneAdded(true);
                    addNewContactClone.getPhoneTokenList().add(popPhoneAdded);

                    newRow.setTag(R.string.add_contacte_add_tag,popPhoneAdded);
                    editText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }
                        @Override
                        public void afterTextChanged(Editable s) {
                            POPPhoneContacts phoneContactAdded=(POPPhoneContacts) newRow.getTag(R.string.add_contacte_add_tag);
                            phoneContactAdded.setPhoneModified(true);
                            // The number is stored after Utilities.removeFormat. Both validators
                            // strip non-digits again before checking its length.
                            phoneContactAdded.setPhoneNumber(Utilities.removeFormat(editText.getText().toString().trim()));
                            showHideDoneBtn();

                        }
                    });
                    showHideDoneBtn();

                    break;
            }
        }
    };


    /**
     * When the fragment is shown again, it tells the activity that screen 9 is current and
     * rebuilds its options menu. This is skipped while popMoneyActivity is not yet set.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden && popMoneyActivity != null) {
            popMoneyActivity.setCurrentFragmentIndex(9);
            popMoneyActivity.supportInvalidateOptionsMenu();
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Each creation of the fragment starts with a blank contact, replacing whatever the static
     * field held.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addNewContactClone=new POPContacts();

    }


    /**
     * Inflates the form, copies the contact's names into the fields and wires watchers that write
     * edits back. The phone and email lists get a fresh token list and their add row only when the
     * contact's list is null or empty.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.pop_money_add_contact_list, container,false);
        final EditText firstName = (EditText) view.findViewById(R.id.pop_add_contact_first_name);
        firstName.setText(addNewContactClone.getFirstName());
        // Watchers are attached after setText, so the initial fill does not mark the name as
        // changed.
        firstName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                addNewContactClone.setFirstName(firstName.getText().toString().trim());
                addNewContactClone.setNameChanged(true);
                showHideDoneBtn();

            }

        });

        final EditText lastName = (EditText) view.findViewById(R.id.pop_add_contact_last_name);
        lastName.setText(addNewContactClone.getLastName());
        lastName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                addNewContactClone.setLastName(lastName.getText().toString().trim());
                addNewContactClone.setNameChanged(true);
                showHideDoneBtn();
            }
        });

        final EditText nickName = (EditText) view.findViewById(R.id.pop_add_contact_nick_nmae);
        nickName.setText(addNewContactClone.getNickName());
        nickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The nick name plays no part in validation, so this watcher does not re-evaluate
                // Save.
                addNewContactClone.setNickName(nickName.getText().toString().trim());
                addNewContactClone.setNameChanged(true);

            }
        });

        if(addNewContactClone.getPhoneTokenList()==null || addNewContactClone.getPhoneTokenList().size()==0) {
            LinearLayout linearPhoneLayOut = (LinearLayout) view.findViewById(R.id.pop_add_contact_phone);
            ArrayList<POPPhoneContacts> addPopPhonelContact=new ArrayList<POPPhoneContacts>();
            addNewContactClone.setPhoneTokenList(addPopPhonelContact);
            addPhone(inflater, linearPhoneLayOut);
        }

        if(addNewContactClone.getEmailTokenList()==null || addNewContactClone.getEmailTokenList().size()==0) {
            LinearLayout linearEmailLayOut = (LinearLayout) view.findViewById(R.id.pop_add_contact_email);
            ArrayList<POPEmailContacts> addPopEmailContact=new ArrayList<POPEmailContacts>();
            addNewContactClone.setEmailTokenList(addPopEmailContact);
            addEmail(inflater, linearEmailLayOut);
        }

        // The Save button carries the contact in its tag; showHideDoneBtn and the save click both
        // read it from there. It must be assigned before any watcher fires, since the name and row
        // watchers call showHideDoneBtn.
        saveButton = (TypefacedButton) view.findViewById(R.id.pop_add_contact_save_button);
        saveButton.setTag(R.string.add_contacte_add_tag,addNewContactClone);
        saveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation alerts on the first problem it finds; only a contact that passes
                // every check reaches the activity.
                if (areAllFieldsValid((POPContacts)saveButton.getTag(R.string.add_contacte_add_tag))) {
                    popMoneyActivity.onSaveClick((POPContacts)saveButton.getTag(R.string.add_contacte_add_tag));
                }
            }
        });

        TypefacedButton cancelButton=(TypefacedButton)view.findViewById(R.id.pop_add_contact_cancel);
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes any progress dialog before navigating back.
                popMoneyActivity.stopProgressDialog();
                popMoneyActivity.onBackPressed();

            }
        });
        // Sets the starting state: with no rows added, noOfTokenFields is 0, so Save starts
        // disabled.
        showHideDoneBtn();

        return view;
    }

    /**
     * Appends the "add email" row at the end of the list, where the index arithmetic in
     * emailOnClickListener expects it.
     */
    private void addEmail(LayoutInflater inflater, LinearLayout linearEmailLayOut) {
        RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(R.layout.pop_money_cells_for_phone_emils_account , null);
        relativeLayout.findViewById(R.id.add_image).setOnClickListener(emailOnClickListener);
        TextView textViewOption= (TextView)relativeLayout.findViewById(R.id.pop_option1);
        textViewOption.setText(R.string.edit_contact_add_email);
        linearEmailLayOut.addView(relativeLayout);
    }

    /**
     * Appends the "add phone" row at the end of the phone list; mOnClickAddPhoneListener relies on
     * it being last.
     */
    public void addPhone(LayoutInflater inflater, LinearLayout linearPhoneLayOut) {
        RelativeLayout relativeLayout2 = (RelativeLayout) inflater.inflate( R.layout.pop_money_cells_for_phone_emils_account, null);
        relativeLayout2.findViewById(R.id.add_image).setOnClickListener(mOnClickAddPhoneListener);
        TextView textViewOption= (TextView)relativeLayout2.findViewById(R.id.pop_option1);
        textViewOption.setText(R.string.edit_contact_add_phone);
        linearPhoneLayOut.addView(relativeLayout2);
    }


    public ListView getPopListView() {
        return mListView;
    }


    /**
     * Checks the names first, then each email and each phone entry not marked for delete, in that
     * order, showing one alert for the first failure. Beyond format, it asks the activity whether
     * an email or phone belongs to the user's own profile and rejects it if so.
     */
    public boolean areAllFieldsValid(POPContacts contactObject) {

        boolean isAllValid = true;

        // validateData returns true for a blank value, so each true result here means a missing
        // name.
        if (validateData(contactObject.getFirstName()) && validateData(contactObject.getLastName())) {
            showAlert("Error", "Please enter a valid first and last name.");
            isAllValid = false;
        } else if (validateData(contactObject.getFirstName())) {
            showAlert("Error", "Please enter a valid first name.");
            isAllValid = false;
        } else if (validateData(contactObject.getLastName())) {
            showAlert("Error", "Please enter a valid last name.");
            isAllValid = false;
        } else {
            if (contactObject != null) {
                if (contactObject.getEmailTokenList() != null) {
                    for (POPEmailContacts emails : contactObject.getEmailTokenList()) {
                        if(!emails.isEmailMarkForDelete()){
                            if (!isValidEmailAddress(emails.getEmailAddress())) {
                                showAlert("Error", "Please enter a valid email address.");
                                // Email failures return at once. Phone failures set the flag and
                                // break out of the loop, which gives the same result.
                                return false;
                            }
                            else if(popMoneyActivity.checkIfTheContactEmailIsIntheUsersProfile(emails.getEmailAddress())){
                                showAlert("Error", "Cannot add a contact email address that is associated to the user's profile.");
                                return false;
                            }
                        }

                    }
                }

                if (contactObject.getPhoneTokenList() != null) {
                    for (POPPhoneContacts phones : contactObject.getPhoneTokenList()) {
                        if(!phones.isPhoneMarkForDelete()){
                            // The result of PopUtilities.removeNonNumericalChars must be exactly
                            // ten characters long, and a null result also fails. The profile check
                            // receives this stripped string.
                            String phoneSting=PopUtilities.removeNonNumericalChars(phones.getPhoneNumber());
                            if (phoneSting==null || phoneSting.length()!=10 ) {
                                showAlert("Error", "Please enter a valid phone number.");
                                isAllValid = false;
                                break;
                            }
                            else if(popMoneyActivity.checkIfTheContactPhoneIsIntheUsersProfile(phoneSting)){

                                showAlert("Error", "Cannot add a contact phone number that is associated to the user's profile.");
                                isAllValid = false;
                                break;
                            }
                        }

                    }
                }
            }
        }
        return isAllValid;
    }


    public boolean isValidEmailAddress(String email) {

        boolean isValid = false;
        if (email != null) {
            Pattern p = Pattern.compile(".+@.+\\.[a-zA-Z]+");
            Matcher m = p.matcher(email);
            isValid = m.matches();

        }
        return isValid;
    }

    /**
     * Returns true when the value is null, empty or whitespace only. For example, "  " gives true
     * and " Ann " gives false.
     */
    public boolean validateData(String dataString) {
        boolean isInvlidChar = false;
        if (dataString == null || dataString.trim().equalsIgnoreCase("")) {
            isInvlidChar = true;
        }
        return isInvlidChar;
    }

    /**
     * Shows a cancelable dialog on the hosting activity with an Ok button that dismisses it.
     */
    public void showAlert(String errorTitle, String errorMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder((PopMoneyActivity) getActivity());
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

        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Caches the host activity used by the save, cancel and profile-check calls and by
        // onHiddenChanged.
        popMoneyActivity = (PopMoneyActivity) getActivity();
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Called after every name edit, row add, row delete and row edit, keeping Save's enabled state
     * in step with shouldShowSubmit.
     */
    public void showHideDoneBtn() {

        if (shouldShowSubmit((POPContacts)saveButton.getTag(R.string.add_contacte_add_tag))) {
            saveButton.setEnabled(true);
        }
        else {
            saveButton.setEnabled(false);
        }
    }

    public boolean shouldShowSubmit(POPContacts contactObject) {

        boolean isAllValid = true;

        if (noOfTokenFields==0 || validateData(contactObject.getFirstName()) || validateData(contactObject.getLastName())) {
            isAllValid = false;
        } else {
            if (contactObject != null) {
                if (contactObject.getEmailTokenList() != null) {
                    for (POPEmailContacts emails : contactObject.getEmailTokenList()) {
                        if(!emails.isEmailMarkForDelete()){
                            if (!isValidEmailAddress(emails.getEmailAddress()))   {
                                isAllValid = false;
                                break;
                            }
                        }
                    }
                }

                if (contactObject.getPhoneTokenList() != null) {
                    for (POPPhoneContacts phones : contactObject.getPhoneTokenList()) {
                        if(!phones.isPhoneMarkForDelete()){
                            String phoneSting=PopUtilities.removeNonNumericalChars(phones.getPhoneNumber());
                            if (phoneSting == null || phoneSting.length()!=10)  {
                                isAllValid = false;
                                break;
                            }
                        }
                    }
                }

            }
        }
        return isAllValid;
    }

}
