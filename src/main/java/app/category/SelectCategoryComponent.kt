/*
 * Declares injection for SelectCategoryFragment. Its Factory keeps the view and the selected
 * category id and builds a CategoryPresenter once the service and schedulers are supplied.
 */
package app.category

import app.navigation.VelreRioService
import app.rx.SchedulerTransformers

interface SelectCategoryComponent {
    class Factory(
        private val view: AccountLayoutBinding,
        private val categoryId: Int,
    ) {
        fun createPresenter(interactor: VelreRioService, rxSchedulers: SchedulerTransformers): BoosterPresenter {
            return CategoryPresenter(view, interactor, rxSchedulers, categoryId)
        }
    }

    fun inject(fragment: SelectCategoryFragment)
}
