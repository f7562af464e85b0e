package com.evdedex.infra;

/**
 * The value of one of the messaging SDK's named settings (app.config2.NamedValue holds it; the conversation
 * configs pass it on as their settings callback). Callers only hand it on; it has no members they use.
 */
public interface j_2 {
}
