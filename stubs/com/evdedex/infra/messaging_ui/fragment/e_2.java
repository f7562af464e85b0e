// Stand-in for the outside messaging SDK (no package serves it): its screen-mode callbacks.
package com.evdedex.infra.messaging_ui.fragment;

import app.lifecycle2.LifecycleListener;

/**
 * Stand-in for the messaging SDK's screen-mode callbacks (the SDK's shortened names), implemented by
 * the activity that hosts the conversation: secure-form mode, full-image mode, caption preview, the
 * survey submitted, and survey mode on/off.
 */
public interface e_2 {
    void r2(boolean enabled, String text);

    void i2(boolean enabled);

    void n1(boolean captionMode, String caption);

    void H3(LifecycleListener endInfo);

    void S7(boolean dismissible, LifecycleListener dismissalInfo);
}
