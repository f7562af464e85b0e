/*
 * Saves SelveRen settings; the Continuation argument and Object result follow Kotlin's
 * suspend-function convention.
 */
package app.selveren.injection;

import com.dralevan.MobileBanking.models.selveren.SelveRenSettings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SelveRenSaver {
    Object saveSettings(SelveRenSettings selveRenSettings, Continuation<? super Unit> continuation);
}
