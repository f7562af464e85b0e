/*
 * Edit screen for three phone numbers. It relays user input to a PhoneEditPresenter and applies
 * that presenter's callbacks to the views. onCreate injects dependencies and builds the presenter.
 * onViewCreated binds the views, watches the work extension field and asks the presenter to
 * refresh. The personal, work and alternate watchers are attached and detached only through
 * presenter callbacks. Saving sends all four raw field texts. The showError callback sets result
 * 602, shows a saved dialog and finishes the activity when the dialog closes.
 */
package com.dralevan.MobileBanking.dashboard.ui.profile;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import javax.inject.Inject;

import app.di8.AppComponent;

import app.profile.PhoneEditPresenter;
import app.profile.PhoneEditView;

import app.rx.SchedulerTransformers;

import app.tracking2.AnalyticsTracker;

import api2.CustomerService;

public class CustomerPhoneFragment extends BaseFragment2 implements PhoneEditView {

	/**
	 * Created once in onCreate and kept while the view is destroyed and recreated. Every view
	 * callback below writes to bound fields, so those callbacks work only between onViewCreated
	 * and onDestroyView.
	 */
	private PhoneEditPresenter presenter;
	private Unbinder unbinder;

	/**
	 * These three are only handed to the presenter constructor, and their position in that call,
	 * not their names, decides which parameter each one fills.
	 */
	@Inject
	SchedulerTransformers phoneValidator;
	@Inject
	CustomerInfoManager phoneFormatter;
	@Inject
	CustomerService customerInfoStore;

	@BindView(R.id.personal_phone_input_layout)
	TextInputLayout personalPhoneInputLayout;
	@BindView(R.id.personal_phone_edit_text)
	TextInputEditText personalPhoneEditText;

	@BindView(R.id.work_phone_input_layout)
	TextInputLayout workPhoneInputLayout;
	@BindView(R.id.work_phone_edit_text)
	TextInputEditText workPhoneEditText;
	@BindView(R.id.work_phone_extension_input_layout)
	TextInputLayout workPhoneExtensionInputLayout;
	@BindView(R.id.work_extension_edit_text)
	TextInputEditText workExtensionEditText;
	@BindView(R.id.work_phone_clear_button)
	ImageButton workPhoneClearButton;

	@BindView(R.id.alternate_phone_input_layout)
	TextInputLayout alternatePhoneInputLayout;
	@BindView(R.id.alternate_phone_edit_text)
	TextInputEditText alternatePhoneEditText;
	@BindView(R.id.alternate_phone_clear_button)
	ImageButton alternatePhoneClearButton;

	/**
	 * beforeText and afterText hold the whole text captured by the earlier two callbacks of the
	 * same edit. afterTextChanged passes them, the final personal text and the current cursor
	 * position to onBusinessPhoneChanged.
	 */
	private final TextWatcher personalPhoneWatcher = new TextWatcher() {
		String beforeText;
		String afterText;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			beforeText = s.toString();
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			afterText = s.toString();
		}

		@Override
		public void afterTextChanged(Editable e) {
			presenter.onBusinessPhoneChanged(e.toString(), personalPhoneEditText.getSelectionStart(), beforeText, afterText);
		}
	};
	/**
	 * Besides the work number, this also sends the current extension text, so the presenter
	 * receives the number and its extension together in onDayPhoneChanged.
	 */
	private final TextWatcher workPhoneWatcher = new TextWatcher() {
		String beforeText;
		String afterText;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			beforeText = s.toString();
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			afterText = s.toString();
		}

		@Override
		public void afterTextChanged(Editable e) {
			presenter.onDayPhoneChanged(e.toString(),
				workExtensionEditText.getText().toString(),
				workPhoneEditText.getSelectionStart(), beforeText, afterText);
		}
	};

	/**
	 * Follows the same pattern as the personal watcher, reporting the alternate field to
	 * onHomePhoneChanged.
	 */
	private final TextWatcher alternatePhoneWatcher = new TextWatcher() {
		String beforeText;
		String afterText;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			beforeText = s.toString();
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			afterText = s.toString();
		}

		@Override
		public void afterTextChanged(Editable e) {
			presenter.onHomePhoneChanged(e.toString(), alternatePhoneEditText.getSelectionStart(), beforeText, afterText);
		}
	};

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection has to come first, because the presenter is built from the injected fields,
		// which stay null until inject runs.
		injectDependencies();
		setHasOptionsMenu(true);

		presenter = new PhoneEditPresenter(
			this,
			getResources(),
			customerInfoStore,
			phoneValidator,
			phoneFormatter
		);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
	                         final ViewGroup container,
	                         final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_profile_customer_phone, container, false);
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Binding has to come before the extension watcher and the refresh, since both use bound
		// views or lead to presenter callbacks that do.
		unbinder = ButterKnife.bind(this, view);
		attachWorkExtensionWatcher();

		presenter.refresh();
		AnalyticsTracker.getInstance().trackPageState("Edit Phone", "Profile", "Contact Information", null);
	}

	@Override
	public void onPause() {
		super.onPause();
		hideKeyboard(getView());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The presenter is disposed before the bound fields are nulled. unbinder is still null if
		// onViewCreated never ran.
		presenter.dispose();
		if (unbinder != null) {
			unbinder.unbind();
		}
	}

	@Override
	protected String getTitle() {
		return getString(R.string.edit_phone_number);
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater menuInflater) {
		// Clearing the menu first leaves only the save item from menu_save.
		menu.clear();
		menuInflater.inflate(R.menu.menu_save, menu);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_save:
				hideKeyboard(getView());
				// Sends the raw text of all four fields, including any formatting the presenter
				// has written into them.
				presenter.savePhones(
					personalPhoneEditText.getText().toString(),
					workPhoneEditText.getText().toString(),
					workExtensionEditText.getText().toString(),
					alternatePhoneEditText.getText().toString()
				);
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	private void attachWorkExtensionWatcher() {
		workExtensionEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs on every extension change, including the one made by showHomePhoneHint.
				presenter.validateBusinessAndDay(workPhoneEditText.getText().toString(), s.toString());
			}
		});
	}

	@Override
	public void clearDayError() {
		// The add and remove callbacks let the presenter detach a watcher before it rewrites a
		// field. While a watcher is detached, setText on that field is not reported back. This
		// callback detaches the work-phone watcher.
		workPhoneEditText.removeTextChangedListener(workPhoneWatcher);
	}

	@Override
	public void clearErrors() {
		alternatePhoneEditText.addTextChangedListener(alternatePhoneWatcher);
	}

	@Override
	public void clearHomeError() {
		personalPhoneEditText.addTextChangedListener(personalPhoneWatcher);
	}

	@Override
	public void setBusinessErrorVisible(boolean visible) {
		workPhoneClearButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setBusinessPhoneMaxLength(int position) {
		// Moves the cursor in the personal field to position. No length limit is set here.
		personalPhoneEditText.setSelection(position);
	}

	@Override
	public void showBusinessError(String errorMessage) {
		workPhoneInputLayout.setError(errorMessage);
	}

	@Override
	public void showDayError(String errorMessage) {
		// Writes the text into the personal field and puts the cursor at its end. If the personal
		// watcher is attached, this setText is reported to the presenter.
		personalPhoneEditText.setText(errorMessage);
		setBusinessPhoneMaxLength(personalPhoneEditText.getText().length());
	}

	@Override
	public void clearDayErrorState() {
		personalPhoneEditText.removeTextChangedListener(personalPhoneWatcher);
	}

	@Override
	public void showDayPhone(String phoneFormatted) {
		alternatePhoneEditText.setText(phoneFormatted);
		// Writes the text into the alternate field and places the cursor at its end through
		// setHomeExtensionMaxLength.
		setHomeExtensionMaxLength(alternatePhoneEditText.getText().length());
	}

	@Override
	public void setHomePhoneMaxLength(int position) {
		workPhoneEditText.setSelection(position);
	}

	@Override
	public void showBusinessExtensionError(String errorMessage) {
		personalPhoneInputLayout.setError(errorMessage);
	}

	@Override
	public void setHomeExtensionMaxLength(int position) {
		alternatePhoneEditText.setSelection(position);
	}

	@Override
	public void clearDayPhoneState() {
		alternatePhoneEditText.removeTextChangedListener(alternatePhoneWatcher);
	}

	@Override
	public void clearHomeErrorState() {
		workPhoneEditText.addTextChangedListener(workPhoneWatcher);
	}

	@Override
	public void setHomeErrorVisible(boolean visible) {
		alternatePhoneClearButton.setVisibility(visible
			? View.VISIBLE
			: View.GONE
		);
	}

	@Override
	public void showHomePhoneHint(String errorMessage) {
		// Setting the extension text fires the extension watcher, so validateBusinessAndDay runs
		// again.
		workExtensionEditText.setText(errorMessage);
		workExtensionEditText.setSelection(workExtensionEditText.getText().length());
	}

	@Override
	public void showHomeError(String phoneFormatted) {
		workPhoneEditText.setText(phoneFormatted);
		// Puts the cursor at the end of the newly set work text.
		setHomePhoneMaxLength(workPhoneEditText.getText().length());
	}

	@Override
	public void showHomeExtensionError(String errorMessage) {
		alternatePhoneInputLayout.setError(errorMessage);
	}

	@Override
	public void showError() {
		final Activity activity = getActivity();

		// Does nothing once the fragment is detached. The message template gets the three strings
		// filled in, in the order given. The close callback finishes the activity, which still
		// carries result 602.
		if (activity != null) {
			activity.setResult(602);

			viewInteractor.showDialog(
				getString(R.string.customer_info_saved_title),
				String.format(
					getString(R.string.customer_phone_saved_message),
					getString(R.string.customer_info_saved_1),
					getString(R.string.customer_info_saved_3),
					getString(R.string.customer_info_saved_2)
				),
				null,
				this::onSaveDialogClosed
			);

		}
	}

	@OnClick(R.id.alternate_phone_clear_button)
	public void onClearAlternatePhoneNumber() {
		alternatePhoneEditText.setText("");
	}

	@OnClick(R.id.work_phone_clear_button)
	public void onClearWorkPhoneNumberAndExtension() {
		// Clearing the extension fires its watcher, and also the work watcher if that one is
		// attached.
		workPhoneEditText.setText("");
		workExtensionEditText.setText("");
	}


	/**
	 * Finishes the activity only if the fragment is still attached. The dialog and which arguments
	 * are ignored.
	 */
	private void onSaveDialogClosed(final DialogInterface dialog, final int which) {
		final Activity activity = getActivity();
		if (activity != null) {
			activity.finish();
		}
	}

	private void injectDependencies() {
		final AppComponent c = AllyBankApplication.getComponent();
		// Fails at once, so the presenter is never built with null dependencies.
		if (c == null) throw new IllegalStateException("AppComponent is not initialized");
		c.inject(this);
	}
}
