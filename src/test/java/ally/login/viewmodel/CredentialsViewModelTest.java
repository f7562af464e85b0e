/*
 * Exercises CredentialsViewModel through its setters, its validity LiveData and its masking
 * checks. LiveData expects the Android main thread, so before each test ArchTaskExecutor gets a
 * delegate that runs every task at once on the test thread. After each test the delegate is set
 * back to null.
 */
package ally.login.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The log-in screen's credentials: when sign-in is enabled, and the remembered (masked) username. */
public class CredentialsViewModelTest {

    private final CredentialsViewModel viewModel = new CredentialsViewModel();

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
    public void validOnlyWhenUsernameIs4To28AndPasswordIs8To32Characters() {
        // A 3-character username fails even beside a valid 9-character password, and one more
        // character makes the pair valid.
        viewModel.setUsername("abc");
        viewModel.setPassword("password1");
        assertFalse(viewModel.getValidity().getValue());
        viewModel.setUsername("abcd");
        assertTrue(viewModel.getValidity().getValue());
        // Passwords of 7 and 33 characters sit one outside each end of the 8-to-32 range.
        viewModel.setPassword("short7!");
        assertFalse(viewModel.getValidity().getValue());
        viewModel.setPassword("p".repeat(33));
        assertFalse(viewModel.getValidity().getValue());
    }

    @Test
    public void aRememberedUsernameIsMaskedAndUnchangedUntilEdited() {
        // Typing exactly the remembered masked text counts as masked and unchanged; any other text
        // clears both flags and is kept as typed.
        viewModel.setOriginalValue("jo******th");
        viewModel.setUsername("jo******th");
        assertTrue(viewModel.isMasked());
        assertTrue(viewModel.isUnchanged());
        viewModel.setUsername("johnsmith");
        assertFalse(viewModel.isMasked());
        assertFalse(viewModel.isUnchanged());
        assertEquals("johnsmith", viewModel.getUsername());
    }
}
