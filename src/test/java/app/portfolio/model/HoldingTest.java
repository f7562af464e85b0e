/*
 * Checks that a Holding written to an Android Parcel and read back through its CREATOR keeps every
 * field the test sets. Robolectric lets Parcel work in a JVM test. The roundTrip helper does the
 * write, the rewind and the read in one place. The single test fills both the portfolio fields and
 * the self-directed trading fields, then compares each on the copy and expects the two fields it
 * never set to come back null.
 */
package app.portfolio.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;

import com.dralevan.MobileBanking.evlaRo.utility.enumtype.InstrumentType;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.PositionType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A holding passed through a Parcel comes back with its asset class and its self-directed fields. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HoldingTest {

    private static Holding roundTrip(Holding holding) {
        Parcel parcel = Parcel.obtain();
        try {
            holding.writeToParcel(parcel, 0);
            // Writing leaves the position at the end of the data, so without rewinding to 0 the
            // CREATOR would read past everything just written.
            parcel.setDataPosition(0);
            return Holding.CREATOR.createFromParcel(parcel);
        } finally {
            // Recycling in finally returns the parcel to its pool even if reading throws; the
            // returned copy is already built by then.
            parcel.recycle();
        }
    }

    @Test
    public void managedAndSelfDirectedFieldsSurviveTheParcel() {
        Holding holding = new Holding();
        holding.symbol = "VTI";
        holding.assetClass = AssetClass.US_STOCK;
        holding.weight = 0.25;
        holding.marketValue = 1000.0;
        holding.lastPrice = 200.5;
        holding.totalGainLoss = -3.0;
        holding.instrumentType = InstrumentType.ETF;
        holding.groupType = PositionType.EQ;
        holding.openable = true;
        holding.multiplier = 100;
        // Fully qualified because this package has its own AssetClass, the type of assetClass
        // above, while securityClass takes the other one.
        holding.securityClass = com.dralevan.MobileBanking.evlaRo.utility.enumtype.AssetClass.Equity;

        Holding copy = roundTrip(holding);

        assertEquals("VTI", copy.symbol);
        assertEquals(AssetClass.US_STOCK, copy.assetClass);
        assertEquals(0.25, copy.weight, 0);
        assertEquals(1000.0, copy.marketValue, 0);
        assertEquals(200.5, copy.lastPrice, 0);
        assertEquals(-3.0, copy.totalGainLoss, 0);
        assertEquals(InstrumentType.ETF, copy.instrumentType);
        assertEquals(PositionType.EQ, copy.groupType);
        assertTrue(copy.openable);
        // The zero delta demands exactly 100.
        assertEquals(100, copy.multiplier, 0);
        assertEquals(com.dralevan.MobileBanking.evlaRo.utility.enumtype.AssetClass.Equity, copy.securityClass);
        // Fields never set are expected to come back null, so reading must not fill them in.
        assertNull(copy.price);
        assertNull(copy.optionStrategy);
    }
}
