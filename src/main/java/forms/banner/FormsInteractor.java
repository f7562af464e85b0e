/*
 * Contract for fetching form categories as a single asynchronous result.
 */
package forms.banner;

import io.reactivex.Single;

import java.util.List;

import forms3.FormCategory;

public interface FormsInteractor {
	Single<List<FormCategory>> fetchAccounts();
}
