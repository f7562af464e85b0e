package app.reportlost;

import androidx.lifecycle.ViewModelProvider;

public final class ReportLostFragment_MembersInjector {
    public static void injectViewModelFactory(ReportLostFragment instance, ViewModelProvider.Factory viewModelFactory) {
        // Assigns the injected factory straight into the ReportLostFragment's lateinit field.
        instance.viewModelFactory = viewModelFactory;
    }
}
