/*
 * Contract of the deposit feature's dependency graph. It creates each screen's subcomponent from
 * that screen's module and exposes the DepositRequest binding directly. RdcComponentProvider gets
 * an instance from AppComponent.rdcComponent, and InjectedFragment hands it to RdcScreen
 * subclasses through getComponent. Each screen then calls its own create method.
 */
package rdc.di;

import app.deposit.AmountComponent;
import app.deposit2.DepositComponent;
import app.deposit3.OrderEntryComponent;
import app.review2.CaptureModule;
import com.dralevan.MobileBanking.rdc.feature.RdcFeatureComponent;
import rdc.deposit.RdcModule;
import rdc.details.DepositDetailsComponent;
import rdc.history.DepositHistoryComponent;
import rdc.home.RdcHomeComponent;
import rdc.success.DepositSuccessComponent;

public interface RdcComponent {
    DepositComponent createDepositComponent(DepositComponent.DepositModule module);

    /**
     * Takes the nested CapturePresenterProvider, whereas the other create methods take a nested
     * module type.
     */
    CaptureModule createCaptureModule(CaptureModule.CapturePresenterProvider module);

    DepositSuccessComponent createDepositSuccessComponent(DepositSuccessComponent.DepositSuccessModule module);

    DepositDetailsComponent createDepositDetailsComponent(DepositDetailsComponent.DepositDetailsModule module);

    RdcHomeComponent createRdcHomeComponent(RdcHomeComponent.RdcHomeModule module);

    DepositHistoryComponent createDepositHistoryComponent(DepositHistoryComponent.DepositHistoryModule module);

    RdcFeatureComponent createRdcFeatureComponent(RdcFeatureComponent.RdcActivityModule module);

    /**
     * Returns the RdcModule imported from rdc.deposit, which is a different class from
     * rdc.di.RdcModule in this package.
     */
    RdcModule createRdcSubcomponent(RdcModule.RdcModuleProviders module);

    OrderEntryComponent createOrderEntryComponent(OrderEntryComponent.OrderEntryModule module);

    AmountComponent createAmountComponent(AmountComponent.AmountModule module);

    deposit3.ConfirmationComponent createKdSubcomponent(deposit3.ConfirmationComponent.ConfirmationModule module);

    app.deposit6.PrepareBackComponent createPrepareBackComponent(app.deposit6.PrepareBackComponent.PrepareBackModule module);

    /** The deposit's captured check images, shared by the screens of one deposit. */
    app.deposit5.DepositRequest depositRequest();
}
