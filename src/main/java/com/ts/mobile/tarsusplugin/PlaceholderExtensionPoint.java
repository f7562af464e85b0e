/*
 * Extension point whose one method builds a PlaceholderInputResponse authenticator session from an
 * account UUID, title, message, yes and no labels and a layout tag.
 */
package com.ts.mobile.tarsusplugin;

import com.ts.mobile.sdk.PlaceholderInputResponse;
import com.ts.mobile.sdk.UIAuthenticatorSession;

public  interface PlaceholderExtensionPoint extends ExtensionPointInterface{

	public static final String __norteraInterfaceName = "PlaceholderExtensionPoint";

   public UIAuthenticatorSession<PlaceholderInputResponse> createPlaceholderAuthSession(String userAccountUuid, String title, String message, String yesButton, String noButton, String layoutTag);
}
