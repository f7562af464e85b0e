/*
 * Collects a new password, its confirmation and a hint, and validates them with InputValidator as
 * the user types and leaves fields. A watcher shared by the three fields enables the submit button
 * only while each is long enough. The button or an IME action leads to submitPasswords, which
 * starts CreatePasswordTask. The fragment passes itself to that task as a ChangePasswordCallback.
 * onPasswordChangeResult shows an error, or a success dialog whose continue button hands the
 * response to the AuthFlowListener. The host must be both a LoginActivity and an AuthFlowListener,
 * captured in onAttach.
 */
package com.dralevan.MobileBanking.authentication;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.tracking2.AnalyticsTracker;

import app.system.InputValidator;

import asynctasks.CreatePasswordTask;

import callbacks.ChangePasswordCallback;

import app.bank.data.AuthenticationResponse;
import app.bank.data.ErrorInfo;
import app.bank.data.ServiceError;

@SuppressWarnings("deprecation")
public class CreatePasswordFragment extends Fragment implements ChangePasswordCallback,
		DialogInterface.OnClickListener {

	private TextInputLayout  newPasswordLayout;
	private TextInputLayout reEnterPasswordLayout;
	private TextInputLayout passwordHintLayout;
	private TextInputEditText  newPasswordEdit;
	private TextInputEditText  reEnterPasswordEdit;
	private TextInputEditText  passwordHintEdit;
	private Button          changePasswordButton;
	/**
	 * Set in onAttach and cleared in onDestroy; while null, onPasswordChangeResult returns without
	 * touching the UI.
	 */
	private LoginActivity   loginActivity;
	private AuthFlowListener authListener;
	/**
	 * Created in onAttach, so every validating listener depends on the fragment being attached
	 * first.
	 */
	private InputValidator passwordValidator;

	@Override
	public void onCreate( Bundle  savedInstanceState ) {

		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView( LayoutInflater inflater,
									  ViewGroup      container,
									  Bundle         savedInstanceState ) {
		// Announces a window state change to accessibility services so the new screen is read out.
		getActivity().getWindow().getDecorView().sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);

		View view = inflater.inflate(R.layout.fragment_create_password_layout,
				container,
				false);
		this.newPasswordLayout = view.findViewById(R.id.new_password_text_input_layout);
		this.reEnterPasswordLayout = view.findViewById(R.id.re_enter_new_password_text_input_layout);
		this.passwordHintLayout = view.findViewById(R.id.password_hint_text_input_layout);
		this.newPasswordEdit = view.findViewById(R.id.new_password_edit_text);
		this.reEnterPasswordEdit = view.findViewById(R.id.re_enter_new_password_edit_text);
		this.passwordHintEdit = view.findViewById(R.id.password_hint_edit_text);
		this.changePasswordButton = view.findViewById(R.id.change_password_button);

		// Disable password button by default
		changePasswordButton.setEnabled(false);
		// Both password fields cap their length at the max_password_length resource and reject
		// whitespace as it is typed; the hint field gets neither filter.
		newPasswordEdit.setFilters(new InputFilter[]{
			InputValidator.maxLengthFilter(getResources().getInteger(R.integer.max_password_length)),
			InputValidator.noWhitespaceFilter()
		});
		reEnterPasswordEdit.setFilters(new InputFilter[]{
			InputValidator.maxLengthFilter(getResources().getInteger(R.integer.max_password_length)),
			InputValidator.noWhitespaceFilter()
		});

		changePasswordButton.setOnClickListener(submitClickListener);
		newPasswordEdit.setOnFocusChangeListener(newPasswordFocusListener);
		reEnterPasswordEdit.setOnFocusChangeListener(reEnterFocusListener);
		passwordHintEdit.setOnFocusChangeListener(hintFocusListener);
		// The hint gets two watchers: this one revalidates it on each edit, the shared one below
		// only recomputes the button state.
		passwordHintEdit.addTextChangedListener(hintTextWatcher);
		passwordHintEdit.setOnEditorActionListener(editorActionListener);

		newPasswordEdit.addTextChangedListener(submitEnablingWatcher);
		reEnterPasswordEdit.addTextChangedListener(submitEnablingWatcher);
		passwordHintEdit.addTextChangedListener(submitEnablingWatcher);

		return view;
	}

	/**
	 * Counts characters only: both passwords must reach min_password_length and the hint
	 * min_password_hint_length. Content is not checked here, so an enabled button can still lead
	 * to validation messages in submitPasswords.
	 */
	private void updateSubmitButtonState() {
		boolean enabled =
			this.newPasswordEdit != null && this.newPasswordEdit.getText().toString().length() >=
				this.getResources().getInteger(R.integer.min_password_length) &&
			this.reEnterPasswordEdit != null &&
				this.reEnterPasswordEdit.getText().toString().length() >=
					this.getResources().getInteger(R.integer.min_password_length) &&
			this.passwordHintEdit != null &&
				this.passwordHintEdit.getText().toString().length() >=
					this.getResources().getInteger(R.integer.min_password_hint_length);
		changePasswordButton.setEnabled(enabled);
	}
	private TextView.OnEditorActionListener editorActionListener = (v, actionId, event) -> handleEditorAction(v, actionId, event);
	private View.OnClickListener submitClickListener = v -> handleButtonClick(v);
	private TextWatcher submitEnablingWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			// Not Needed
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Not Needed
		}

		@Override
		public void afterTextChanged(Editable s) {
			updateSubmitButtonState();
		}
	};
	/**
	 * Validates only when focus leaves a non-empty field; an empty field keeps any earlier
	 * message. When isError() is true the layout error is cleared, otherwise the result's title is
	 * shown.
	 */
	private View.OnFocusChangeListener newPasswordFocusListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange( View v,
								   boolean hasFocus ) {
			ErrorInfo error;
			if (newPasswordEdit != null) {
				String password = newPasswordEdit.getText().toString();
				if (!TextUtils.isEmpty(password)) {
					error = passwordValidator.validateNewPassword(password, getContext());

					// if focus out
					if (!hasFocus) {
						if (error.isError()) {
							newPasswordLayout.setError(null);
						} else {
							newPasswordLayout.setError(error.getTitle());
						}
					}
				}
			}
		}
	};
	/**
	 * Same pattern as the new-password listener, but the re-entry is checked against the new
	 * password and only when both fields hold text.
	 */
	private View.OnFocusChangeListener reEnterFocusListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange( View v,
								   boolean hasFocus ) {
			ErrorInfo error;
			if (newPasswordEdit != null && reEnterPasswordEdit != null) {
				String password = newPasswordEdit.getText().toString();
				String reEnter = reEnterPasswordEdit.getText().toString();
				if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(reEnter)) {
					error = passwordValidator.validatePasswordReenter(password, reEnter, getContext());

					// if focus out
					if (!hasFocus) {
						if (error.isError()) {
							reEnterPasswordLayout.setError(null);
						} else {
							reEnterPasswordLayout.setError(error.getTitle());
						}
					}
				}
			}
		}
	};

	private TextWatcher hintTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged( CharSequence s,
									   int          start,
									   int          count,
									   int          after ) {

			// Not Needed
		}

		@Override
		public void onTextChanged( CharSequence s,
								   int          start,
								   int          before,
								   int          count ) {

			// Not Needed
		}

		@Override
		public void afterTextChanged( Editable s ) {

			String hint = s.toString();
			validateHint(hint);
		}
	};

	/**
	 * Hint validation takes the new password as input, so nothing happens while that field is
	 * empty; an empty hint is still passed to the validator.
	 */
	private void validateHint( String hint ) {

		if (newPasswordEdit != null) {
			String password = newPasswordEdit.getText().toString();
			if (!TextUtils.isEmpty(password)) {
				ErrorInfo error = passwordValidator.validatePasswordHint(hint, getContext(), password);
				if (error.isError()) {
					passwordHintLayout.setError(null);
				} else {
					passwordHintLayout.setError(error.getTitle());
				}
			}
		}
	}

	/**
	 * Gaining focus clears any shown hint error; losing focus revalidates the current text.
	 */
	private View.OnFocusChangeListener hintFocusListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange( View v,
								   boolean hasFocus ) {

			if (hasFocus) {
				passwordHintLayout.setError(null);
			} else {
				validateHint(passwordHintEdit.getText().toString());
			}
		}
	};

	/**
	 * Done, Send, Next and Go all submit; returning false leaves the action unconsumed, so the
	 * keyboard still applies its default handling.
	 */
	private boolean handleEditorAction( TextView v,
											   int      actionId,
											   KeyEvent event ) {

		switch( actionId ) {
		case EditorInfo.IME_ACTION_DONE:
		case EditorInfo.IME_ACTION_SEND:
		case EditorInfo.IME_ACTION_NEXT:
		case EditorInfo.IME_ACTION_GO:
			submitPasswords();
			break;
		default:
			break;
		}

		return false;
	}

	private void handleButtonClick( View v ) {

		submitPasswords();
	}

	/**
	 * Submit the passwords for change.
	 */
	private void submitPasswords() {
		// Each result stays null when its field is missing or empty, and a null result blocks the
		// task below.
		ErrorInfo newPasswordError = null;
		ErrorInfo reEnterError = null;
		ErrorInfo hintError = null;

		String password = null;
		if (newPasswordEdit != null) {
			password = newPasswordEdit.getText().toString();
			if (!TextUtils.isEmpty(password)) {
				newPasswordError = passwordValidator.validateNewPassword(password, getContext());

				if (newPasswordError.isError()) {
					newPasswordLayout.setError(null);
				} else {
					newPasswordLayout.setError(newPasswordError.getTitle());
				}
				if (reEnterPasswordEdit != null) {
					String reEnter = reEnterPasswordEdit.getText().toString();
					if (!TextUtils.isEmpty(reEnter)) {
						reEnterError = passwordValidator.validatePasswordReenter(password, reEnter, getContext());

						if (reEnterError.isError()) {
							reEnterPasswordLayout.setError(null);
						} else {
							reEnterPasswordLayout.setError(reEnterError.getTitle());
						}
					}
					// Both password fields are emptied when the new-password result reports
					// isError() false, or when a re-entry result exists and reports false. The
					// setText calls fire the shared watcher, which disables submit because both
					// lengths drop to zero. The local password keeps the old text, so the hint
					// check below still uses it.
					if (!newPasswordError.isError() || (reEnterError != null && !reEnterError.isError())) {
						//reset them
						newPasswordEdit.setText("");
						reEnterPasswordEdit.setText("");
					}

				}
			}
		}

		String hint = null;
		if (passwordHintEdit != null) {
			hint = passwordHintEdit.getText().toString();
			// The hint is validated only when both it and the new password were non-empty.
			if (!TextUtils.isEmpty(hint) && !TextUtils.isEmpty(password)) {
				hintError = passwordValidator.validatePasswordHint(hint, getContext(), password);

				if (hintError.isError()) {
					passwordHintLayout.setError(null);
				} else {
					passwordHintLayout.setError(hintError.getTitle());
				}
			}
		}
		// The task runs only when all three results exist and each reports isError() true. For
		// example, an empty re-entry field leaves reEnterError null, and nothing is sent.
		if (hintError != null && hintError.isError() &&
			newPasswordError != null && newPasswordError.isError() &&
			reEnterError != null && reEnterError.isError()) {

			//run the change password task
			loginActivity.showProgress(false);
			// Progress is shown first and hidden in onPasswordChangeResult; the password and hint
			// are the two execute arguments.
			new CreatePasswordTask(this)
					.execute(password, hint);
		}
	}

	@Override
	public void onPasswordChangeResult( final DefaultingJsonObject result ) {

		if (loginActivity == null) {
			return;
		}
		loginActivity.hideProgress();

		if (result != null) {
			// The result is wrapped together with its own status, and a non-null error from the
			// wrapper selects the error path.
			final AuthenticationResponse response = new AuthenticationResponse(result, result.getStatus());
			if (response.getError() != null) {


				// The dialog's button is bound to the no-op ignoreDialogClick, so dismissing it
				// leaves the user on this screen.
				loginActivity.showErrorDialog(response.getError().getTitle(),
						response.getError().getMessage(),
						null, true, getActivity(),
						CreatePasswordFragment::ignoreDialogClick, null);
			} else {
				loginActivity.showMessageDialog(
						"",
						getResources().getString(R.string.password_create_success),
						getString(R.string.forgot_password_continue_button),
						(dialog, which) -> continueAfterSuccess(response, dialog, which));
			}
		} else {

			// A null result is shown as the generic apology service error.
			loginActivity.showServiceError(
					ServiceError.apologyError(),
					getActivity(),
					null);
		}
	}

	private void continueAfterSuccess( final AuthenticationResponse response, DialogInterface dialog, int which ) {
		this.authListener.onPasswordCreated(response);
	}

	private static void ignoreDialogClick( DialogInterface dialog, int which ) {
	}

	/**
	 * Reports a dismissed error with no error object; none of the dialogs raised in this class use
	 * this handler.
	 */
	@Override
	public void onClick( DialogInterface dialog,
						 int             which ) {

		authListener.onErrorDialogDismissed(null);
	}

	@Override
	public void onAttach(Context context) {

		super.onAttach(context);
		// Any context that is not both a LoginActivity and an AuthFlowListener makes these casts
		// throw ClassCastException.
		loginActivity = (LoginActivity) context;
		passwordValidator = new InputValidator();
		authListener = (AuthFlowListener) context;
	}

	@Override
	public void onDestroyView() {

		// Drawables are unbound while the view still exists.
		if (loginActivity != null && this.getView() != null) {
			loginActivity.unbindDrawables(this.getView());
		}
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		// With loginActivity cleared, a late onPasswordChangeResult becomes a no-op; the views and
		// their listeners are dropped together.
		this.loginActivity = null;
		this.newPasswordLayout = null;
		this.reEnterPasswordLayout = null;
		this.passwordHintLayout = null;
		this.newPasswordEdit = null;
		this.reEnterPasswordEdit = null;
		this.passwordHintEdit = null;
		this.changePasswordButton = null;
		this.passwordValidator = null;
		this.editorActionListener = null;
		this.submitClickListener = null;
		this.submitEnablingWatcher = null;
		this.newPasswordFocusListener = null;
		this.reEnterFocusListener = null;
		this.hintFocusListener = null;
		this.hintTextWatcher = null;
	}

	public static CreatePasswordFragment newInstance() {

		return new CreatePasswordFragment();
	}

	@Override
	public void onResume() {

		super.onResume();
		// Records this screen under the login section each time it resumes.
		AnalyticsTracker.getInstance().trackState("Change Password", "Login", "");
	}
}
