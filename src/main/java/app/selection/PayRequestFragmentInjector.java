package app.selection;

import app.cms.CmsRepository;

/**
 * Static setters for PayRequestFragment's injected fields (called by app.injection.AppComponentImpl).
 */
public final class PayRequestFragmentInjector {
  public static void injectPresenter(PayRequestFragment instance, PayRequestPresenter value) {
    instance.presenter = value;
  }

  public static void injectCmsRepository(PayRequestFragment instance, CmsRepository value) {
    instance.cmsRepository = value;
  }
}
