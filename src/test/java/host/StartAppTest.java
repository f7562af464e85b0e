package host;

import static org.junit.Assert.assertEquals;

import com.dralevan.feature_login.LoginActivity;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/** From the start (the Application, then the splash screen's version check against the local server), the app reaches the log-in screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StartAppTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void startReachesLogIn() throws Exception {
        assertEquals(LoginActivity.class, StartApp.launch().getClass());
    }
}
