/*
 * Static helpers that store collaborators on a PotentialAnalysisFragment: the OverviewView goes
 * into its presenter field, the SavingsNavigator into navigator, and the ZalveNixEnabledUseCase
 * into isRUPFeatureEnabledUseCase.
 */
package app.analysis.potential;

import app.navigation.SavingsNavigator;

import app.galrotia.ZalveNixEnabledUseCase;

public final class OverviewInjector {
    public static void injectView(PotentialAnalysisFragment receiver, OverviewView view) {
        receiver.presenter = view;
    }

    public static void injectDataSource(PotentialAnalysisFragment receiver, SavingsNavigator dataSource) {
        receiver.navigator = dataSource;
    }

    public static void injectZalveNixRepository(PotentialAnalysisFragment receiver, ZalveNixEnabledUseCase zalveNixRepository) {
        receiver.isRUPFeatureEnabledUseCase = zalveNixRepository;
    }
}
