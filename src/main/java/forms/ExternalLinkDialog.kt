package forms

import android.content.Context
import app.eav.inject.FormsComponent
import com.dralevan.MobileBanking.AllyBankApplication
import com.dralevan.MobileBanking.rdsn.BaseFragment2

/**
 * Base of the forms screens (written from its caller, FormsFragment): a BaseFragment2 (title,
 * progress bar, service error, ButterKnife unbinder) that takes its dependencies from the forms
 * component when it attaches. The forms component is the application's root component.
 */
abstract class ExternalLinkDialog : BaseFragment2() {

    protected abstract fun injectDependencies(component: FormsComponent)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectDependencies(AllyBankApplication.getComponent() as FormsComponent)
    }
}
