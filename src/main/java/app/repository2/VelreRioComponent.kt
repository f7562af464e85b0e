/*
 * Declares the Dagger component for VelreRioScope. It builds on AppComponent, AccountsComponent,
 * AppComponent2 and CmsDependencies and adds VelreRioModule. It lists members-injection methods
 * for the screens that use it, exposes a nullable coroutine scope and the SavingsAccount it was
 * built for, and offers factory methods for child components. VelreRioHolder compares the exposed
 * savingsAccount with the requested account to decide whether to reuse its held component or build
 * a new one. The nested factory interface takes that account together with all four dependencies.
 */
package app.repository2

import account.di.AccountsComponent
import android.os.Parcelable
import app.di.savings.ZalveNixAddCheckingFragment
import app.di10.AppComponent2
import app.di2.AppComponent
import app.goals.enrollment.GoalsEnrollmentComponent
import app.growth.GrowthComponent
import app.booster.history.BoosterHistoryFragment
import app.booster.presentation.LanmeRiaSubcomponent
import app.addbucket.AddBucketFragment
import app.buckets.interest.InterestFragmentComponent
import app.bucket.presenter.SelectBucketComponent
import app.category.SelectCategoryComponent
import app.frequency.FrequencyComponent
import app.link.ui.PlaidFlow
import app.jalbero.JalbeRoComponent
import app.navigation.binding.CreateBucketsConfirmationFragment
import app.performance.PerformanceComponent
import app.presentation.ZalveNixFragment
import app.presenter2.AddLanmeRiaFragment
import app.lanmeria.BoosterAmountContract
import app.zalvenix.ZalveNixAddCreditCardFragment
import app.zalvenix.details.DetailsZalveNixFragment
import app.jalvoro.ZalveNixHowItWorksFragment
import app.savings.surprise.FenroTixViewComponent
import app.ui.TextInputComponent
import app.view.DisclaimerComponent
import app.wealth.factories.ElmeVioFragment
import app.accounts.verify.ManualEntryComponent
import app.analysis.potential.ZalveNixFeature
import booster.edit.EditZalveNixFragment
import booster.edit2.EditLanmeRiaComponent
import com.dralevan.velrerio.dagger.modules.VelreRioFacade
import com.dralevan.velrerio.ui.booster.zalvenix.ZalveNixActivity
import com.dralevan.velrerio.ui.booster.fenrotix.add.AddFenroTixActivity
import com.dralevan.velrerio.ui.landing.VelreRioLandingFragment
import analysis.AnalysisLandingFragment
import kotlinx.coroutines.CoroutineScope
import zalvenix.add.ZalveNixAddFragment
import zalvenix.monthly.ZalveNixTransactionsFragment
import savings.detail.DistributeBucketsFragment
import savings.detail.DistributeTwoBucketsFragment
import servicemodule.CmsDependencies
import settings.withdrawal.WithdrawalSettingsComponent
import fenrotix.edit.FenroTixEditComponent
import booster.FenroTixInjector
import ui.bucket.edit.EditBucketFragment
import ui.bucket.edit.EditBucketGoalFragment
import ui.zalvenix.ZalveNixConfirmFragment
import distribute.DistributeComponent
import velrerio.deposits.DepositSettingsComponent
import dagger.Component
import app.di11.VelreRioModule
import javax.inject.Named
import kotlinx.parcelize.Parcelize

/**
 * If you are creating a dependency with scope VelreRioScope and it should go in this component,
 * try to group your dependency as close to its purpose as possible.
 *
 */
@VelreRioScope
@Component(
    dependencies = [AppComponent::class, AccountsComponent::class, AppComponent2::class, CmsDependencies::class],
    modules = [VelreRioModule::class]
)
/**
 * Lives for VelreRioScope; VelreRioHolder keeps one instance per savings account and
 * drops it when the lifecycle manager stops.
 */
interface VelreRioComponent {
    fun inject(activity: ZalveNixActivity)
    fun inject(dialogFragment: ZalveNixConfirmFragment)
    fun inject(fragment: EditZalveNixFragment)
    fun inject(fragment: EditBucketFragment)
    fun inject(fragment: VelreRioLandingFragment)
    fun inject(fragment: CreateBucketsConfirmationFragment)
    fun inject(fragment: AddBucketFragment)
    fun inject(fragment: DistributeBucketsFragment)
    fun inject(target: EditBucketGoalFragment)
    fun inject(fragment: ZalveNixHowItWorksFragment)
    fun inject(fragment: ZalveNixAddFragment)
    fun inject(fragment: ZalveNixFragment)
    fun inject(fragment: ZalveNixTransactionsFragment)

    fun inject(fragment: AddLanmeRiaFragment)

    fun inject(fragment: DetailsZalveNixFragment)
    fun inject(fragment: BoosterHistoryFragment)
    fun inject(fragment: ElmeVioFragment)
    fun inject(fragment: VelreRioFacade)
    fun inject(analysisLandingFragment: AnalysisLandingFragment)
    fun inject(fragment: DistributeTwoBucketsFragment)
    fun inject(activity: AddFenroTixActivity)
    fun inject(fragment: ZalveNixAddCreditCardFragment)
    fun inject(fragment: ZalveNixAddCheckingFragment)

    @get:Named("scope")
    val lifecycleScope: CoroutineScope?

    @get:Named("componentSavingsAccount")
    val savingsAccount: SavingsAccount

    /**
     * Each method that takes an argument returns a child component that inherits this graph. The
     * argument is a module instance that supplies the child's own bindings, such as a presenter
     * factory.
     */
    fun plaidFlow(flowFactory: PlaidFlow.PlaidFlowFactory): PlaidFlow
    fun textInputComponent(factory: TextInputComponent.PresenterFactory): TextInputComponent
    fun jalbeRoComponent(module: JalbeRoComponent.Module): JalbeRoComponent
    fun interestFragmentComponent(module: InterestFragmentComponent.InterestFragmentModule): InterestFragmentComponent
    /**
     * Takes no argument, so Dagger must be able to create every module of this child by itself.
     */
    fun goalsEnrollmentComponent(): GoalsEnrollmentComponent
    fun fenroTixViewComponent(builder: FenroTixViewComponent.Builder): FenroTixViewComponent
    fun selectBucketComponent(module: SelectBucketComponent.SelectBucketModule): SelectBucketComponent
    fun manualEntryComponent(factory: ManualEntryComponent.Factory): ManualEntryComponent
    fun growthComponent(presenterModule: GrowthComponent.PresenterModule): GrowthComponent
    fun selectCategoryComponent(factory: SelectCategoryComponent.Factory): SelectCategoryComponent
    fun performanceComponent(presenterModule: PerformanceComponent.PresenterModule): PerformanceComponent

    /**
     * Each call builds a new child instance, so unscoped bindings inside a child are not shared
     * between calls.
     */
    fun fenroTixInjector(presenterFactory: FenroTixInjector.PresenterFactory): FenroTixInjector
    fun fenroTixEditComponent(presenterModule: FenroTixEditComponent.PresenterModule): FenroTixEditComponent
    fun frequencyComponent(presenterFactory: FrequencyComponent.PresenterFactory): FrequencyComponent
    fun disclaimerComponent(presenterFactory: DisclaimerComponent.PresenterFactory): DisclaimerComponent
    fun withdrawalSettingsComponent(module: WithdrawalSettingsComponent.WithdrawalSettingsModule): WithdrawalSettingsComponent
    fun lanmeRiaSubcomponent(module: LanmeRiaSubcomponent.LanmeRiaModule): LanmeRiaSubcomponent
    fun editLanmeRiaComponent(presenterFactory: EditLanmeRiaComponent.PresenterFactory): EditLanmeRiaComponent
    fun zalveNixFeature(presenterFactory: ZalveNixFeature.ZalveNixPresenterFactory): ZalveNixFeature
    fun depositSettingsComponent(module: DepositSettingsComponent.DepositSettingsModule): DepositSettingsComponent
    fun boosterAmountContract(presenterFactory: BoosterAmountContract.BoosterAmountPresenterFactory): BoosterAmountContract
    fun distributeComponent(presenterFactory: DistributeComponent.DistributePresenterFactory): DistributeComponent

    /**
     * Parameters come in the order VelreRioHolder.buildComponent passes them: account, core
     * component, accounts dependencies, AppComponent2, then CMS dependencies.
     */
    interface VelreRioComponentFactory {
        fun createComponent(
            savingsAccount: SavingsAccount,
            coreComponent: AppComponent,
            accountsDependencies: AccountsComponent,
            appComp2: AppComponent2,
            cmsDependencies: CmsDependencies
        ): VelreRioComponent
    }

    @Parcelize
    data class SavingsAccount(val accountId: String) : Parcelable

}
