/*
 * Supplies form categories, returning the cached list when it is non-empty and otherwise
 * requesting them from the service, failing on error responses and caching successful results.
 */
package forms.banner;

import io.reactivex.Single;

import java.util.List;

import api2.CustomerService;
import app.model.customer.ErrorBody;
import forms.FormsCache;
import forms3.CategoryResponse;
import forms3.FormCategory;
import io.reactivex.exceptions.Exceptions;
import app.bank.data.ServiceError;
import app.bank.data.ServiceException;

public class AccountRepository implements FormsInteractor {

	private final CustomerService service;
	private final FormsCache cache;

	public AccountRepository(FormsCache cache, CustomerService service) {
		this.cache = cache;
		this.service = service;
	}

	/**
	 * Only the first error in the response becomes the thrown ServiceException, and
	 * Exceptions.propagate rethrows it as unchecked so the Single fails with it.
	 */
	private static CategoryResponse checkErrors(CategoryResponse categoryResponse) throws Exception {
		if (categoryResponse.hasErrors()) {
			ErrorBody errorBody = (ErrorBody) categoryResponse.getErrors().get(0);
			ServiceError error = errorBody.toError();
			throw Exceptions.propagate(new ServiceException(error));
		}
		return categoryResponse;
	}


	@Override
	public Single<List<FormCategory>> fetchAccounts() {
		// An empty cached list counts as a miss, so it triggers a new request.
		if (cache.getCategories() != null && cache.getCategories().size() > 0) {
			return Single.just(cache.getCategories());
		}
		return service.getForms()
				.map(AccountRepository::checkErrors)
				.map(CategoryResponse::getCategories)
				.doOnSuccess(cache::cacheCategories);
	}
}
