/*
 * Lets the user edit a saved payment contact's names, nickname and phone, email and account
 * tokens, or delete the contact. onCreate copies the contact from the arguments into a working
 * copy and keeps the original for comparison. Text watchers write name edits into the copy and
 * call onDismiss, which recomputes whether the done action may be shown; the three token adapters
 * receive this fragment as their DismissListener. Saving validates the copy, goes straight back
 * when nothing changed, and otherwise asks the presenter to update; presenter callbacks then hide
 * progress, show server errors or pop back to the contacts list. The arguments must hold a
 * contact, because onViewCreated reads currentContact without a null check.
 */
package com.dralevan.MobileBanking.rtp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;
import com.dralevan.MobileBanking.rtp.adapters.RTPAccountTokenAdapter;
import com.dralevan.MobileBanking.rtp.adapters.RTPTokenAdapter;

import app.payments.Contact;
import app.payments.EmailToken;
import app.payments.PhoneToken;
import app.di8.AppComponent;
import app.bank.data.ServiceError;
import app.format.PhoneNumberFormatter;
import app.format.TextFormatUtils;
import app.transfer2.DismissListener;
import app.transfer2.InitiatePresenter;
import app.transfer2.RecipientEditPresenter;
import app.auth3.AppSession;
import app.tracking2.AnalyticsTracker;

import java.util.List;
import java.util.Objects;

public class RTPEditContactFragment extends BaseFragment2 implements RecipientEditPresenter.RecipientEditView, DismissListener {

  /**
   * Cached visibility of the done action, set to true in onCreate; onPrepareOptionsMenu applies
   * it, and onDismiss compares against it so the menu is rebuilt only when it actually changes.
   */
  private boolean doneVisible;
  /**
   * Created in onViewCreated, so onDestroyView, which calls presenter.onDestroy, relies on the
   * view having been created first.
   */
  private RecipientEditPresenter presenter;

  @BindView(R.id.rtp_first_name)
  EditText firstName;

  @BindView(R.id.rtp_last_name)
  EditText lastName;

  @BindView(R.id.rtp_nick_name)
  EditText nickName;

  @BindView(R.id.rtp_phone_recyclerview)
  RecyclerView phoneLayout;

  @BindView(R.id.rtp_email)
  RecyclerView emailLayout;

  @BindView(R.id.rtp_account)
  RecyclerView accountLayout;

  /**
   * originalContact is the snapshot passed in the arguments; currentContact is built from it with
   * the copy constructor and receives every edit, so saveContact can detect changes with isEqualTo
   * and the presenter receives both.
   */
  private Contact originalContact, currentContact;

  /**
   * A null or empty email list counts as valid; otherwise the loop returns false at the first
   * address that isValidEmail rejects, so a list of one valid and one invalid address fails.
   */
  private boolean hasValidEmails() {
    if (currentContact.getEmailTokens() == null || (currentContact.getEmailTokens().isEmpty())) {
      return true;
    } else {
      for (EmailToken emailToken : currentContact.getEmailTokens()) {
        if (!TextFormatUtils.isValidEmail(emailToken.getEmailAddress())) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Both first and last name must be non-blank after trimming, so a field holding only spaces
   * fails; the nickname is not checked.
   */
  private boolean hasValidNames() {
    return firstName.getText() != null && lastName.getText() != null
        && !app.account.support.StringUtils.isBlank(firstName.getText().toString().trim())
        && !app.account.support.StringUtils.isBlank(lastName.getText().toString().trim());
  }

  /**
   * Same rule as hasValidEmails, using AmountParser.isValidPhone: a null or empty list passes, and
   * one bad number fails the whole list.
   */
  private boolean hasValidPhones() {
    if (currentContact.getPhoneTokens() == null || (currentContact.getPhoneTokens().isEmpty())) {
      return true;
    } else {
      for (PhoneToken phoneToken : currentContact.getPhoneTokens()) {
        if (!AmountParser.isValidPhone(phoneToken.getPhoneNumber())) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Needs at least one token of any kind plus valid emails, phones and names: a contact with only
   * an account token and both names returns true, while one with names but no tokens returns
   * false. The first clause calls isEmpty directly, so it expects all three lists to be non-null.
   */
  private boolean canSave() {
    return (!currentContact.getEmailTokens().isEmpty() || !currentContact.getPhoneTokens().isEmpty()
        || !currentContact.getAccountTokens().isEmpty())
        && hasValidEmails() && hasValidPhones() && hasValidNames();
  }

  /**
   * Shows loading before asking the presenter to remove the contact by id; the result arrives
   * later through onDeleteSuccess or showDeleteError.
   */
  private void onDeleteConfirmed(DialogInterface dialog, int which) {
    setLoading(true);
    presenter.removeRecipient(currentContact.getContactId());
    dialog.dismiss();
  }

  private static void onDeleteCancelled(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  /**
   * Leaves only afterTextChanged abstract; used by the nickname watcher.
   */
  abstract class SimpleTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
  }

  @Override
  protected String getTitle() {
    return getString(R.string.rtp_edit_contact);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Injection runs before the arguments are read; requireNonNull throws a NullPointerException
    // at once if the application component has not been built.
    AppComponent component = AllyBankApplication.getComponent();
    Objects.requireNonNull(component);
    component.inject(this);

    if (getArguments() != null) {
      originalContact = getArguments().getParcelable("selected_contact");
      if (originalContact != null) {
        currentContact = new Contact(originalContact);
      }
    }
    doneVisible = true;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // Clearing first removes any items already in the menu, so only this screen's done and delete
    // actions are shown.
    menu.clear();
    inflater.inflate(R.menu.menu_rtp_edit_contact, menu);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    return inflater.inflate(R.layout.fragment_rtp_edit_contact, container, false);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    presenter.onDestroy();
    viewInteractor.restoreToolbar();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    if (id == R.id.action_done) {
      // The keyboard is hidden before saving, whether or not the save passes validation.
      viewInteractor.hideKeyboard(getView());
      saveContact();
      return true;
    }

    if (id == R.id.action_delete) {
      showDeleteDialog();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    menu.findItem(R.id.action_done).setVisible(doneVisible);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
    AnalyticsTracker.getInstance().trackState("Edit Contact", "Zelle Recipient", "Contacts");
    // A new presenter is made each time the view is created, with this fragment as its view.
    presenter = new InitiatePresenter(this);

    firstName.setText(currentContact.getFirstName());
    lastName.setText(currentContact.getLastName());
    nickName.setText(currentContact.getNickName());

    // The nickname is stored untrimmed and does not trigger onDismiss, because canSave does not
    // look at it.
    nickName.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        currentContact.setNickName(s.toString());
      }
    });
    firstName.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Names are trimmed before they are stored, so "  Ann " becomes "Ann"; onDismiss then
        // re-checks canSave, because a blank name must hide the done action.
        currentContact.setFirstName(s.toString().trim());
        onDismiss();
      }
    });

    lastName.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        currentContact.setLastName(s.toString().trim());
        onDismiss();
      }
    });

    // Each RecyclerView gets a vertical list and an adapter built from the matching currentContact
    // token list, with this fragment as the adapter's DismissListener.
    phoneLayout.setLayoutManager(new LinearLayoutManager(view.getContext()));
    PhoneTokenAdapter phoneAdapter = new PhoneTokenAdapter(view.getContext(),
        currentContact.getPhoneTokens(), this);
    phoneLayout.setAdapter(phoneAdapter);

    emailLayout.setLayoutManager(new LinearLayoutManager(view.getContext()));
    EmailTokenAdapter emailAdapter = new EmailTokenAdapter(view.getContext(),
        currentContact.getEmailTokens(), this);
    emailLayout.setAdapter(emailAdapter);

    accountLayout.setLayoutManager(new LinearLayoutManager(view.getContext()));
    RTPAccountTokenAdapter accountAdapter = new RTPAccountTokenAdapter(view.getContext(),
        currentContact.getAccountTokens(), this);
    accountLayout.setAdapter(accountAdapter);
  }

  // Re-validates the contact and refreshes the menu when the done action's visibility changes.
  @Override
  public void onDismiss() {
    // For example, clearing the last name makes canSave false while doneVisible is still true, so
    // the flag flips and the menu is invalidated to hide done; further edits that leave it false
    // cause no rebuild. The getActivity check skips the rebuild when the fragment is detached.
    boolean newDoneVisible = canSave();
    if (newDoneVisible != doneVisible) {
      doneVisible = newDoneVisible;
      if (getActivity() != null) {
        getActivity().invalidateOptionsMenu();
      }
    }
  }

  /**
   * Phone tokens use the phone keyboard and AmountParser's phone input setup, and are displayed
   * through PhoneNumberFormatter.
   */
  class PhoneTokenAdapter extends RTPTokenAdapter<PhoneToken> {

    PhoneTokenAdapter(Context context, List<PhoneToken> items, DismissListener listener) {
      super(context, items, listener);
    }

    @Override
    protected int getInputType() {
      return InputType.TYPE_CLASS_PHONE;
    }

    @Override
    protected void configureEditText(EditText editText) {
      AmountParser.configurePhoneInput(editText);
    }

    @Override
    public PhoneToken createNewToken() {
      // Tokens created from the add row are flagged as new.
      PhoneToken token = new PhoneToken();
      token.setNew(true);
      return token;
    }

    @Override
    public String getTokenText(PhoneToken item) {
      return PhoneNumberFormatter.formatPhoneNumber(item.getPhoneNumber());
    }

    @Override
    protected int getAddTokenLabel() {
      return R.string.zelle_registration_phone_number;
    }
  }

  /**
   * Email tokens use a plain text keyboard and AmountParser's email input setup, and are displayed
   * as the raw address.
   */
  class EmailTokenAdapter extends RTPTokenAdapter<EmailToken> {

    EmailTokenAdapter(Context context, List<EmailToken> items, DismissListener listener) {
      super(context, items, listener);
    }

    @Override
    protected int getInputType() {
      return InputType.TYPE_CLASS_TEXT;
    }

    @Override
    protected void configureEditText(EditText editText) {
      AmountParser.configureEmailInput(editText);
    }

    @Override
    public EmailToken createNewToken() {
      EmailToken token = new EmailToken();
      token.setNew(true);
      return token;
    }

    @Override
    public String getTokenText(EmailToken item) {
      return item.getEmailAddress();
    }

    @Override
    protected int getAddTokenLabel() {
      return R.string.email_address_label;
    }
  }

  @Override
  public void onUpdateSuccess() {
    // A successful update is followed by replaceRecipient with the edited and original contacts;
    // this callback itself neither hides progress nor navigates.
    presenter.replaceRecipient(currentContact, originalContact);
  }

  @Override
  public void onAddSuccess() {
    hideProgress();
    AppSession.getInstance().getBillManager().setDataLoaded(true);
    // Both success paths set the same flag, then pop back to the contacts list that opened this screen
    // (its entry is tagged with RTPContactsFragment's simple class name).
    viewInteractor.popBackStackByName(RTPContactsFragment.class.getSimpleName());
  }

  @Override
  public void onDeleteSuccess() {
    hideProgress();
    AppSession.getInstance().getBillManager().setDataLoaded(true);
    viewInteractor.popBackStackByName(RTPContactsFragment.class.getSimpleName());
  }

  /**
   * Delegates to AmountParser.validateContact, passing the contact's token count and a context.
   */
  private boolean isValidContact(Contact contact) {
    int tokenCount = contact.getTokenCount();
    return (AmountParser.validateContact(contact, getContext(), tokenCount));
  }

  /**
   * An invalid contact does nothing here; a valid but unchanged contact returns to the previous
   * screen without a server call; a changed contact is sent to presenter.updateRecipient together
   * with the original.
   */
  private void saveContact() {
    if (isValidContact(currentContact)) {
      if (!originalContact.isEqualTo(currentContact)) {
        hideLoading();
        presenter.updateRecipient(currentContact, originalContact);
      } else {
        viewInteractor.popBackStack();
      }
    }
  }

  /**
   * The dialog can be cancelled; the confirm button runs onDeleteConfirmed, and the negative
   * button only dismisses it.
   */
  public void showDeleteDialog() {
    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
    dialog.setCancelable(true);
    dialog.setMessage(R.string.rtp_delete_contact_message);
    dialog.setPositiveButton(R.string.rtp_delete_contact_confirm, this::onDeleteConfirmed);
    dialog.setNegativeButton(android.R.string.no, RTPEditContactFragment::onDeleteCancelled);
    dialog.create().show();
  }

  /**
   * Each of the three error callbacks dismisses progress and shows the server error, leaving the
   * user on this screen with the edits intact.
   */
  @Override
  public void showAddError(ServiceError error) {
    hideProgress();
    viewInteractor.showServerError(error);
  }

  @Override
  public void showUpdateError(ServiceError error) {
    hideProgress();
    viewInteractor.showServerError(error);
  }

  @Override
  public void showDeleteError(ServiceError error) {
    hideProgress();
    viewInteractor.showServerError(error);
  }

  /**
   * hideLoading calls showProgress(false), while hideProgress calls dismissProgress; the two reach
   * the view interactor through different methods.
   */
  public void hideLoading() {
    viewInteractor.showProgress(false);
  }

  public void hideProgress() {
    viewInteractor.dismissProgress();
  }
}
