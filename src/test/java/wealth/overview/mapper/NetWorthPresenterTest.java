/*
 * Tests NetWorthPresenter.mapPerformance, which maps monthly net worth DTOs to chart points with
 * zero-based months, dollar texts, and defaults for nulls.
 */
package wealth.overview.mapper;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import app.networth2.NetWorthPerformanceModel;
import app.wealth.cache.WealthCache;
import com.dralevan.wealth.data.dto.NetworthPerformanceDto;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** The points of the net worth performance chart. */
public class NetWorthPresenterTest {

    private final NetWorthPresenter presenter =
            new NetWorthPresenter(new Resources((ClassLoader) null), new WealthCache(false, null, null));

    @Test
    public void onlyFiveMonthsAreMappedWithZeroBasedMonthsAndNullsAsZeroOrDash() {
        List<NetworthPerformanceDto> dtos = new ArrayList<>();
        dtos.add(new NetworthPerformanceDto(3, 2024, 1500.0, 2000.0, 500.0));
        // With March added above, the list holds seven DTOs, for months 3 through 9.
        for (int month = 4; month <= 9; month++) {
            dtos.add(new NetworthPerformanceDto(month, 2024, 1.0, 1.0, 0.0));
        }
        // Replaces April, at index 1, with a DTO whose fields are all null.
        dtos.set(1, new NetworthPerformanceDto(null, null, null, null, null));

        List<NetWorthPerformanceModel> points = presenter.mapPerformance(dtos);

        // Seven inputs give five points, and the first two points are March and the null entry, so
        // the first five DTOs are kept in order.
        assertEquals(5, points.size());
        NetWorthPerformanceModel march = points.get(0);
        // Month 3 (March) becomes 2.
        assertEquals(2, march.getMonth());
        assertEquals(2024, march.getYear());
        assertEquals(1500f, march.getNetWorth(), 0f);
        assertEquals("$1,500.00", march.getNetWorthFormatted());
        assertEquals("$500.00", march.getLiabilitiesFormatted());
        // The same 500 liabilities are also given with a leading minus sign.
        assertEquals("-$500.00", march.getLiabilitiesFormattedNegative());

        NetWorthPerformanceModel empty = points.get(1);
        // A null month becomes 0 and null assets become 0f, yet the formatted assets show "--"
        // rather than "$0.00".
        assertEquals(0, empty.getMonth());
        assertEquals(0f, empty.getAssets(), 0f);
        assertEquals("--", empty.getAssetsFormatted());
    }
}
