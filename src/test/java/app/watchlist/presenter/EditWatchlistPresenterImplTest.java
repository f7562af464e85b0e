/*
 * Renames a watchlist through EditWatchlistPresenterImpl and records every AuthService request it
 * makes. The list is seeded into the shared WatchlistManager with one added entry, VTI. The API is
 * a proxy that logs each method name with its first argument and answers each request with a
 * retrofit Call that can respond at once. The test expects three requests: the second sends VTI
 * under the new name, and the third reloads the list under that name.
 */
package app.watchlist.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import api.AuthService;
import app.galretro.ApiResponse;
import app.watchlist.WatchlistManager;

import com.dralevan.MobileBanking.evlaRo.watchlist.EditWatchListView;

import evlaro.positions.Position;
import evlaro.positions.PositionEntry;
import evlaro.positions.PositionGroup;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Renaming a watchlist that has a symbol added: the update under the new name still sends that symbol. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditWatchlistPresenterImplTest {

    /** A call that answers at once with the body; with no body it never answers. */
    @SuppressWarnings("unchecked")
    private static Object answer(Object body) {
        // Every Call method other than enqueue returns null.
        return Proxy.newProxyInstance(Call.class.getClassLoader(), new Class<?>[] {Call.class}, (call, method, args) -> {
            // onResponse runs inside enqueue on the test thread, so the presenter's next request
            // is made before enqueue returns; with a null body the callback never runs and that
            // request stays pending.
            if (method.getName().equals("enqueue") && body != null) {
                ((Callback<Object>) args[0]).onResponse((Call<Object>) call, Response.success(body));
            }
            return null;
        });
    }

    @Test
    public void renameWithAnAddedSymbolSendsTheSymbolUnderTheNewName() {
        PositionGroup group = new PositionGroup();
        group.setName("Income");
        group.setSymbol("Income");
        group.setItems(new ArrayList<>());
        PositionEntry added = new PositionEntry();
        added.setPosition(new Position().setSymbol("VTI"));
        group.getItems().add(added);
        // The presenter is not handed the group directly, so the seeded list reaches it only
        // through the shared WatchlistManager.
        WatchlistManager.getInstance().setAccount(group);

        List<String> sent = new ArrayList<>();
        EditWatchListView view = (EditWatchListView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {EditWatchListView.class}, (proxy, method, args) -> null);
        EditWatchlistPresenterImpl presenter = new EditWatchlistPresenterImpl(view, RuntimeEnvironment.getApplication());
        // api is assigned directly after construction, so every request made after this point goes
        // to the proxy.
        presenter.api = (AuthService) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {AuthService.class},
                (proxy, method, args) -> {
                    // The first argument is logged through its string form, which the assertions
                    // search for JSON-style fields.
                    sent.add(method.getName() + " " + args[0]);
                    // getWatchlist gets a Call that never answers, so the reload ends the chain;
                    // every other request succeeds at once with a new ApiResponse.
                    return answer(method.getName().equals("getWatchlist") ? null : new ApiResponse());
                });

        presenter.renameWatchList("Income", "Savings");

        // Exactly three requests are expected; the first is not inspected beyond coming before the
        // update.
        assertEquals(3, sent.size());
        assertTrue(sent.get(1), sent.get(1).startsWith("updateWatchlistPositions") && sent.get(1).contains("\"sym\":\"VTI\""));
        // The update must carry the new name as its list id, not the old one.
        assertTrue(sent.get(1), sent.get(1).contains("\"wListId\":\"Savings\""));
        // the list is then reloaded under its new name
        assertTrue(sent.get(2), sent.get(2).startsWith("getWatchlist") && sent.get(2).contains("\"wListId\":\"Savings\""));
    }
}
