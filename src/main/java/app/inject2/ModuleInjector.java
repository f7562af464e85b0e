package app.inject2;

import app.cms.CmsRepository;

/**
 * Sets TransferNotesFragment's injected field (the component's members injection for it).
 */
public final class ModuleInjector {

  public static void injectModule(TransferNotesFragment instance, CmsRepository cmsRepository) {
    instance.cmsRepository = cmsRepository;
  }
}
