/*
 * One policy action: its type, alternate label, pseudo-action flag, UI context and escape options.
 * It can look up an escape option by ID, and that lookup may throw AuthenticationError.
 */
package com.ts.mobile.sdk;

import java.util.List;

public interface PolicyAction {
    String __norteraInterfaceName = "PolicyAction";

    ActionEscapeOption escapeOptionById(String id) throws AuthenticationError;

    String getActionType();

    String getAltLabel();

    List<ActionEscapeOption> getEscapeOptions();

    Boolean getIsPseudoAction();

    UIContext getUiContext();
}
