package com.ts.mobile.tarsusplugin;

/**
 * Holds the extension point names a plugin passes to NorteraPluginHost.extend; a name here must
 * match the string the host registers exactly, so renaming a value breaks registration for every
 * plugin that uses it.
 */
public class Consts {
	
  /**
   * Extension Point Name of the MessageFilter-ExtensionPoint that the
   * configuration of this SDK's Session Message Filtering Extension Point Methods are extended from.
   */
  public static final String NORTERA_EXTENSION_POINT_NAME_MESSAGE_FILTERS = "com.ts.mobile.sdk.core.messageFilters";

  /**
   * Extension Point Name of the NorteraPlugin-Object-/Placeholder-ExtensionPoint that the
   * configuration of this SDK's Placeholder Extension Point Methods are extended from.
   */
  public static final String NORTERA_EXTENSION_POINT_NAME_PLACEHOLDER_EXTENSION = "com.ts.mobile.sdk.core.placeholderExtension";

  /**
   * Extension Point Name of the NorteraPlugin-Object-/Session-/Observer-ExtensionPoint that the
   * configuration of this SDK's Session Observation Extension Point Methods are extended from.
   */
  public static final String NORTERA_EXTENSION_POINT_NAME_SESSION_OBSERVERS = "com.ts.mobile.sdk.core.sessionObservers";

  /**
   * Extension Point Name of the NorteraPlugin-Object-/KycPluginExtensionPoint interface.
   */
  public static final String NORTERA_EXTENSION_POINT_NAME_KYC = "com.ts.mobile.plugins.kyc";

  /**
   * Extension Point Name of the NorteraPlugin-Object-/IdpProviderExtensionPoint interface.
   */
  public static final String NORTERA_EXTENSION_POINT_NAME_IDP_LOGIN_PROVIDER = "com.ts.mobile.plugins.providers.idp";

  /**
   * Extension Point Name of the NorteraPlugin-Object-/FormExtensionPoint interface.
   */
  public static final String NORTERA_EXTENSION_POINT_NAME_FORMS_EXTENSION = "com.ts.mobile.plugins.form.settings";

  
}
