/*
 * Declares what the Zelle subcomponent offers: six fragments are filled directly through inject
 * overloads, and ten factory methods each take a per-screen module and return an injector for that
 * screen. The per-screen injectors work on top of this component, so the bindings from
 * ZelleFragmentModule, such as the payment interactor and the payee repositories, are available to
 * them.
 */
package app.zelle.di;

import app.deposit.viewmodel.ZelleSmsStatusFragment;
import app.di.providers.FeatureFlagInjector;
import app.di.providers.NavigationModule;
import app.di.providers.RtpActivityInjector;
import app.di.providers.RtpAccountInjector;
import app.di.providers.RtpContactsFragmentInjector;
import app.di.providers.RtpContactsInjector;
import app.di.providers.RtpContactsTokenInjector;
import app.di.providers.RtpLandingInjector;
import app.di.providers.RtpSplitAmountInjector;
import app.di.providers.RtpTransferInjector;
import app.factory2.ZelleSmsOutageFragment;
import app.review.ZelleLimitsFragment;
import app.zelle.sms.ZelleSmsIneligibleFragment;
import viewmodel2.ZelleSmsRejectedFragment;
import zelle.ZelleTwoWaySmsVerifyFragment;

/**
 * Subcomponent of the Zelle screens, built by AppComponent.zelleFragmentComponent(ZelleFragmentModule)
 * and kept by ZelleComponentHolder for the host activity; its fragments inject themselves from it or
 * add their own screen module to it.
 */
public interface ZelleFragmentComponent {
  /**
   * Each inject overload fills the injected fields of one fragment type, so it has to run before
   * the fragment reads those fields.
   */
  void inject(ZelleLimitsFragment fragment);

  void inject(ZelleSmsOutageFragment fragment);

  void inject(ZelleSmsIneligibleFragment fragment);

  void inject(ZelleSmsStatusFragment fragment);

  void inject(ZelleSmsRejectedFragment fragment);

  void inject(ZelleTwoWaySmsVerifyFragment fragment);

  /**
   * Each plus call takes a new screen module and returns the injector that pairs that module with
   * this component's bindings.
   */
  RtpLandingInjector plus(RtpLandingInjector.RtpLandingModule module);

  RtpAccountInjector plus(RtpAccountInjector.RtpAccountModule module);

  RtpContactsInjector plus(RtpContactsInjector.RtpContactsModule module);

  RtpContactsFragmentInjector plus(RtpContactsFragmentInjector.RtpContactsFragmentModule module);

  RtpActivityInjector plus(RtpActivityInjector.RtpActivityModule module);

  /**
   * This one takes NavigationModule.NavigatorHolder and returns NavigationModule itself.
   */
  NavigationModule plus(NavigationModule.NavigatorHolder module);

  RtpContactsTokenInjector plus(RtpContactsTokenInjector.RtpContactsTokenModule module);

  RtpSplitAmountInjector plus(RtpSplitAmountInjector.RtpSplitAmountModule module);

  /**
   * The last two methods have their own names instead of plus, but they take a module and return
   * an injector in the same way.
   */
  RtpTransferInjector rtpTransfer(RtpTransferInjector.RtpTransferModule module);

  FeatureFlagInjector featureFlags(FeatureFlagInjector.FeatureFlagModule module);
}
