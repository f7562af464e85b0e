/*
 * Suspending contract: a CountryListItem list comes back as the returned Object or through the
 * continuation.
 */
package app.debitcard.usecases;

import com.dralevan.cms.network.model.CountryListItem;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface CountryListUseCase {
  Object getCountryList(Continuation<? super List<CountryListItem>> continuation);
}
