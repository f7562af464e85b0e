/*
 * Checks what CountryListViewModel.buildSelection returns after loadSelection and removeCountry:
 * either a mode with the kept countries' codes, or null. As in CredentialsViewModelTest, an
 * immediate ArchTaskExecutor delegate runs LiveData work on the test thread and is cleared after
 * each test.
 */
package app.debitcard.countries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import app.debitcard.model.SelectionMode;
import com.dralevan.cms.network.model.CountryListItem;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import kotlin.Pair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The debit card's country controls: the countries sent as allowed or declined. */
public class CountryListViewModelTest {

    private final CountryListViewModel viewModel = new CountryListViewModel();

    @Before
    public void runLiveDataOnThisThread() {
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override public void executeOnDiskIO(Runnable runnable) { runnable.run(); }
            @Override public void postToMainThread(Runnable runnable) { runnable.run(); }
            @Override public boolean isMainThread() { return true; }
        });
    }

    @After
    public void restoreExecutor() {
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    @Test
    public void theSelectionIsOrderedByCountryNameAndOnlyDeclineStaysDecline() {
        CountryListItem mexico = new CountryListItem("Mexico", "MEX", "MX", false);
        CountryListItem canada = new CountryListItem("Canada", "CAN", "CA", false);
        CountryListItem france = new CountryListItem("France", "FRA", "FR", false);

        viewModel.loadSelection("DECLINE", Arrays.asList(mexico, canada, france));
        viewModel.removeCountry(france);
        Pair<SelectionMode, List<String>> selection = viewModel.buildSelection();
        assertEquals(SelectionMode.DECLINE, selection.getFirst());
        // France is removed, and Canada and Mexico come out sorted by name, so CAN precedes MEX
        // although Mexico was loaded first. The second constructor value is the one sent.
        assertEquals(Arrays.asList("CAN", "MEX"), selection.getSecond());

        viewModel.loadSelection("decline", Collections.singletonList(mexico));
        // Only upper-case DECLINE keeps decline mode; decline in lower case gives ALLOW.
        assertEquals(SelectionMode.ALLOW, viewModel.buildSelection().getFirst());

        viewModel.loadSelection("DECLINE", Collections.emptyList());
        // An empty list leaves nothing to send, so buildSelection returns null rather than a pair.
        assertNull(viewModel.buildSelection());
    }
}
