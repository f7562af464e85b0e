package forms.banner;

import io.reactivex.x_2;

import java.util.List;

import forms3.FormCategory;

/**
 * Supplies form categories. AccountRepository serves them from FormsCache when it has any.
 */
public interface FormsInteractor {
	x_2<List<FormCategory>> fetchAccounts();
}
