/*
 * Binds the scrolling "other options" settings screen: two nested timeout sections, several
 * switches, two text fields, radio buttons, a radio group and a spinner. inflate creates the
 * layout and passes its root to bind. bind looks up every required child in one fixed sequence and
 * stops at the first that is absent, reporting its resource name through a NullPointerException.
 * The two timeout sections are found as plain views and then wrapped by
 * AppSettingsTimeoutBinding.bind before the next lookup. The binding only holds references to the
 * views; reading or changing their state is left to its callers.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.dralevan.MobileBanking.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * An instance exists only after bind has found every required child, so every public field is
 * non-null for the binding's whole life.
 */
public final class AppSettingsOtherOptionsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * A nested binding rather than a view, made in bind from the child found under
   * app_settings_bank_layout_timeout.
   */
  @NonNull
  public final AppSettingsTimeoutBinding bankLayoutTimeout;

  @NonNull
  public final AppSettingsTimeoutBinding investLayoutTimeout;

  @NonNull
  public final SwitchCompat bypassMaintenanceSplashOption;

  @NonNull
  public final TextView celebrusSessionKeyText;

  @NonNull
  public final SwitchCompat darkModeOption;

  @NonNull
  public final TextView deviceMessageTokenText;

  @NonNull
  public final RadioButton evdeDexDev;

  @NonNull
  public final RadioButton evdeDexProd;

  @NonNull
  public final SwitchCompat otpAutoFillOption;

  @NonNull
  public final RadioGroup exploreEnvironmentGroup;

  @NonNull
  public final Spinner simulateFbUriSpinner;

  @NonNull
  public final SwitchCompat surveyOption;

  /**
   * The arguments are positional, and several neighbouring ones share a type (four SwitchCompat,
   * five RadioButton, two TextView), so a reordering here or at the call in bind would still
   * compile while wiring the wrong views to the fields.
   */
  private AppSettingsOtherOptionsBinding(@NonNull ScrollView rootView,
      @NonNull AppSettingsTimeoutBinding bankLayoutTimeout,
      @NonNull AppSettingsTimeoutBinding investLayoutTimeout,
      @NonNull SwitchCompat bypassMaintenanceSplashOption,
      @NonNull TextView celebrusSessionKeyText, @NonNull SwitchCompat darkModeOption,
      @NonNull TextView deviceMessageTokenText, @NonNull SwitchCompat leakCanaryOption,
      @NonNull RadioButton evdeDexDev, @NonNull RadioButton evdeDexProd,
      @NonNull SwitchCompat otpAutoFillOption, @NonNull RadioButton rbExploreDev,
      @NonNull RadioButton rbExploreMod, @NonNull RadioButton rbExploreProd,
      @NonNull RadioGroup exploreEnvironmentGroup, @NonNull Spinner simulateFbUriSpinner,
      @NonNull SwitchCompat surveyOption) {
    this.rootView = rootView;
    this.bankLayoutTimeout = bankLayoutTimeout;
    this.investLayoutTimeout = investLayoutTimeout;
    this.bypassMaintenanceSplashOption = bypassMaintenanceSplashOption;
    this.celebrusSessionKeyText = celebrusSessionKeyText;
    this.darkModeOption = darkModeOption;
    this.deviceMessageTokenText = deviceMessageTokenText;
    this.evdeDexDev = evdeDexDev;
    this.evdeDexProd = evdeDexProd;
    this.otpAutoFillOption = otpAutoFillOption;
    this.exploreEnvironmentGroup = exploreEnvironmentGroup;
    this.simulateFbUriSpinner = simulateFbUriSpinner;
    this.surveyOption = surveyOption;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * A shortcut for the three-argument form with no parent and no attaching, so the root gets no
   * layout params from a parent.
   */
  @NonNull
  public static AppSettingsOtherOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppSettingsOtherOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always returns the layout root itself, because attaching is done by hand just
    // below; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.app_settings_fragment_other_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppSettingsOtherOptionsBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // The id variable is updated before each lookup, so when a break leaves this block it still
    // holds the id of the child that was not found.
    missingId: {
      id = R.id.app_settings_bank_layout_timeout;
      View bankLayoutTimeout = ViewBindings.findChildViewById(rootView, id);
      if (bankLayoutTimeout == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found, so if it fails, the error
      // comes before any later child is searched.
      AppSettingsTimeoutBinding binding_bankLayoutTimeout = AppSettingsTimeoutBinding.bind(bankLayoutTimeout);

      id = R.id.app_settings_invest_layout_timeout;
      View investLayoutTimeout = ViewBindings.findChildViewById(rootView, id);
      if (investLayoutTimeout == null) {
        break missingId;
      }
      // Same two steps as for the bank section: find the container under its own id, then wrap it
      // in its own AppSettingsTimeoutBinding.
      AppSettingsTimeoutBinding binding_investLayoutTimeout = AppSettingsTimeoutBinding.bind(investLayoutTimeout);

      id = R.id.bypass_maintenance_splash_enable_option;
      SwitchCompat bypassMaintenanceSplashOption = ViewBindings.findChildViewById(rootView, id);
      if (bypassMaintenanceSplashOption == null) {
        break missingId;
      }

      id = R.id.celebrus_session_key_textview;
      TextView celebrusSessionKeyText = ViewBindings.findChildViewById(rootView, id);
      if (celebrusSessionKeyText == null) {
        break missingId;
      }

      id = R.id.dark_mode_enable_option;
      SwitchCompat darkModeOption = ViewBindings.findChildViewById(rootView, id);
      if (darkModeOption == null) {
        break missingId;
      }

      id = R.id.device_message_token_textview;
      TextView deviceMessageTokenText = ViewBindings.findChildViewById(rootView, id);
      if (deviceMessageTokenText == null) {
        break missingId;
      }

      id = R.id.leak_canary_enable_option;
      SwitchCompat leakCanaryOption = ViewBindings.findChildViewById(rootView, id);
      if (leakCanaryOption == null) {
        break missingId;
      }

      id = R.id.live_person_dev;
      RadioButton evdeDexDev = ViewBindings.findChildViewById(rootView, id);
      if (evdeDexDev == null) {
        break missingId;
      }

      id = R.id.live_person_prod;
      RadioButton evdeDexProd = ViewBindings.findChildViewById(rootView, id);
      if (evdeDexProd == null) {
        break missingId;
      }

      id = R.id.otp_auto_fill_enable_option;
      SwitchCompat otpAutoFillOption = ViewBindings.findChildViewById(rootView, id);
      if (otpAutoFillOption == null) {
        break missingId;
      }

      // Each of the three radio buttons must be present for bind to succeed, and all three are
      // passed to the constructor.
      id = R.id.rb_explore_dev;
      RadioButton rbExploreDev = ViewBindings.findChildViewById(rootView, id);
      if (rbExploreDev == null) {
        break missingId;
      }

      id = R.id.rb_explore_mod;
      RadioButton rbExploreMod = ViewBindings.findChildViewById(rootView, id);
      if (rbExploreMod == null) {
        break missingId;
      }

      id = R.id.rb_explore_prod;
      RadioButton rbExploreProd = ViewBindings.findChildViewById(rootView, id);
      if (rbExploreProd == null) {
        break missingId;
      }

      // The group is checked after its radio buttons, so a layout missing both a button and the
      // group reports the button's id first.
      id = R.id.rg_explore_environment;
      RadioGroup exploreEnvironmentGroup = ViewBindings.findChildViewById(rootView, id);
      if (exploreEnvironmentGroup == null) {
        break missingId;
      }

      id = R.id.spinner_simulate_fb_uri;
      Spinner simulateFbUriSpinner = ViewBindings.findChildViewById(rootView, id);
      if (simulateFbUriSpinner == null) {
        break missingId;
      }

      id = R.id.survey_enable_option;
      SwitchCompat surveyOption = ViewBindings.findChildViewById(rootView, id);
      if (surveyOption == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast needs the layout root to be a
      // ScrollView.
      return new AppSettingsOtherOptionsBinding((ScrollView) rootView, binding_bankLayoutTimeout,
          binding_investLayoutTimeout, bypassMaintenanceSplashOption, celebrusSessionKeyText,
          darkModeOption, deviceMessageTokenText, leakCanaryOption, evdeDexDev, evdeDexProd,
          otpAutoFillOption, rbExploreDev, rbExploreMod, rbExploreProd, exploreEnvironmentGroup,
          simulateFbUriSpinner, surveyOption);
    }
    // getResourceName turns the numeric id into its package:id/entry form. For example, if only
    // spinner_simulate_fb_uri is absent, id holds that id and the message ends with
    // spinner_simulate_fb_uri.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
