/*
 * Holds six int arrays that map enum constants to small case numbers, each array indexed by a
 * constant's ordinal(). One static initializer fills them once, when the class is initialized.
 * Resource kinds, error sources and action types get one table each, and the network connectivity
 * enum gets three tables with identical contents. A switch can read table[value.ordinal()] and
 * branch on 1, 2, 3 and so on, and any slot left unassigned keeps Java's default 0.
 */
package app.timing3;

import app.model.NetworkInfo;
import rumtypes.ActionType;
import rumtypes.ErrorSource;
import rumtypes.ResourceKind;

// Ordinal lookup tables used by switches over these enums.
public final class EnumSwitchMaps {
    /**
     * Each array is sized by values().length, so every ordinal of its enum is a valid index. The
     * other five arrays are final but are assigned in the static block below.
     */
    public static final int[] $SwitchMap$rumtypes$ResourceKind = new int[ResourceKind.values().length];
    public static final int[] $SwitchMap$rumtypes$ErrorSource;
    public static final int[] $SwitchMap$rumtypes$ActionType;
    public static final int[] $SwitchMap$network$NetworkInfo$Connectivity;
    public static final int[] $SwitchMap$network$NetworkInfo$Connectivity$;
    public static final int[] $SwitchMap$network$NetworkInfo$Connectivity$$;

    static {
        // Numbers start at 1 and follow the listing order: BEACON reads 1, FETCH 2, and so on up
        // to OTHER at 11. For example, a switch given CSS looks up its ordinal and lands on case
        // 8.
        $SwitchMap$rumtypes$ResourceKind[ResourceKind.BEACON.ordinal()] = 1;
        $SwitchMap$rumtypes$ResourceKind[ResourceKind.FETCH.ordinal()] = 2;
        $SwitchMap$rumtypes$ResourceKind[ResourceKind.XHR.ordinal()] = 3;
        $SwitchMap$rumtypes$ResourceKind[ResourceKind.DOCUMENT.ordinal()] = 4;
        $SwitchMap$rumtypes$ResourceKind[ResourceKind.IMAGE.ordinal()] = 5;
        $SwitchMap$rumtypes$ResourceKind[ResourceKind.JS.ordinal()] = 6;
        $SwitchMap$rumtypes$ResourceKind[ResourceKind.FONT.ordinal()] = 7;
        $SwitchMap$rumtypes$ResourceKind[ResourceKind.CSS.ordinal()] = 8;
        $SwitchMap$rumtypes$ResourceKind[ResourceKind.MEDIA.ordinal()] = 9;
        // UNKNOWN and OTHER get distinct numbers, 10 and 11, so a switch can handle them apart.
        $SwitchMap$rumtypes$ResourceKind[ResourceKind.UNKNOWN.ordinal()] = 10;
        $SwitchMap$rumtypes$ResourceKind[ResourceKind.OTHER.ordinal()] = 11;
        // Each later table is allocated just before it is filled, so no index is written before
        // its array exists.
        $SwitchMap$rumtypes$ErrorSource = new int[ErrorSource.values().length];
        // Error sources are numbered 1 to 6, from NETWORK to WEBVIEW.
        $SwitchMap$rumtypes$ErrorSource[ErrorSource.NETWORK.ordinal()] = 1;
        $SwitchMap$rumtypes$ErrorSource[ErrorSource.SOURCE.ordinal()] = 2;
        $SwitchMap$rumtypes$ErrorSource[ErrorSource.CONSOLE.ordinal()] = 3;
        $SwitchMap$rumtypes$ErrorSource[ErrorSource.LOGGER.ordinal()] = 4;
        $SwitchMap$rumtypes$ErrorSource[ErrorSource.AGENT.ordinal()] = 5;
        $SwitchMap$rumtypes$ErrorSource[ErrorSource.WEBVIEW.ordinal()] = 6;
        $SwitchMap$rumtypes$ActionType = new int[ActionType.values().length];
        // Action types run from 1 to 5, from TAP to CUSTOM.
        $SwitchMap$rumtypes$ActionType[ActionType.TAP.ordinal()] = 1;
        $SwitchMap$rumtypes$ActionType[ActionType.SCROLL.ordinal()] = 2;
        $SwitchMap$rumtypes$ActionType[ActionType.SWIPE.ordinal()] = 3;
        $SwitchMap$rumtypes$ActionType[ActionType.CLICK.ordinal()] = 4;
        $SwitchMap$rumtypes$ActionType[ActionType.CUSTOM.ordinal()] = 5;
        // Connectivity numbering is ETHERNET 1, WIFI 2, WIMAX 3, BLUETOOTH 4, then 2G to 5G as 5
        // to 8, MOBILE_OTHER 9, CELLULAR 10, OTHER 11 and NOT_CONNECTED 12.
        $SwitchMap$network$NetworkInfo$Connectivity = new int[NetworkInfo.Connectivity.values().length];
        // Each constant is held in a local so that the second and third connectivity tables can
        // reuse it without reading the enum field again.
        NetworkInfo.Connectivity ethernet = NetworkInfo.Connectivity.NETWORK_ETHERNET;
        $SwitchMap$network$NetworkInfo$Connectivity[ethernet.ordinal()] = 1;
        NetworkInfo.Connectivity wifi = NetworkInfo.Connectivity.NETWORK_WIFI;
        $SwitchMap$network$NetworkInfo$Connectivity[wifi.ordinal()] = 2;
        NetworkInfo.Connectivity wimax = NetworkInfo.Connectivity.NETWORK_WIMAX;
        $SwitchMap$network$NetworkInfo$Connectivity[wimax.ordinal()] = 3;
        NetworkInfo.Connectivity bluetooth = NetworkInfo.Connectivity.NETWORK_BLUETOOTH;
        $SwitchMap$network$NetworkInfo$Connectivity[bluetooth.ordinal()] = 4;
        NetworkInfo.Connectivity network2g = NetworkInfo.Connectivity.NETWORK_2G;
        $SwitchMap$network$NetworkInfo$Connectivity[network2g.ordinal()] = 5;
        NetworkInfo.Connectivity network3g = NetworkInfo.Connectivity.NETWORK_3G;
        $SwitchMap$network$NetworkInfo$Connectivity[network3g.ordinal()] = 6;
        NetworkInfo.Connectivity network4g = NetworkInfo.Connectivity.NETWORK_4G;
        $SwitchMap$network$NetworkInfo$Connectivity[network4g.ordinal()] = 7;
        NetworkInfo.Connectivity network5g = NetworkInfo.Connectivity.NETWORK_5G;
        $SwitchMap$network$NetworkInfo$Connectivity[network5g.ordinal()] = 8;
        NetworkInfo.Connectivity mobileOther = NetworkInfo.Connectivity.NETWORK_MOBILE_OTHER;
        $SwitchMap$network$NetworkInfo$Connectivity[mobileOther.ordinal()] = 9;
        NetworkInfo.Connectivity cellular = NetworkInfo.Connectivity.NETWORK_CELLULAR;
        $SwitchMap$network$NetworkInfo$Connectivity[cellular.ordinal()] = 10;
        NetworkInfo.Connectivity other = NetworkInfo.Connectivity.NETWORK_OTHER;
        $SwitchMap$network$NetworkInfo$Connectivity[other.ordinal()] = 11;
        NetworkInfo.Connectivity notConnected = NetworkInfo.Connectivity.NETWORK_NOT_CONNECTED;
        $SwitchMap$network$NetworkInfo$Connectivity[notConnected.ordinal()] = 12;
        // The second connectivity table is a separate array with the same twelve assignments, so
        // writing to one table does not change the others.
        $SwitchMap$network$NetworkInfo$Connectivity$ = new int[NetworkInfo.Connectivity.values().length];
        $SwitchMap$network$NetworkInfo$Connectivity$[ethernet.ordinal()] = 1;
        $SwitchMap$network$NetworkInfo$Connectivity$[wifi.ordinal()] = 2;
        $SwitchMap$network$NetworkInfo$Connectivity$[wimax.ordinal()] = 3;
        $SwitchMap$network$NetworkInfo$Connectivity$[bluetooth.ordinal()] = 4;
        $SwitchMap$network$NetworkInfo$Connectivity$[network2g.ordinal()] = 5;
        $SwitchMap$network$NetworkInfo$Connectivity$[network3g.ordinal()] = 6;
        $SwitchMap$network$NetworkInfo$Connectivity$[network4g.ordinal()] = 7;
        $SwitchMap$network$NetworkInfo$Connectivity$[network5g.ordinal()] = 8;
        $SwitchMap$network$NetworkInfo$Connectivity$[mobileOther.ordinal()] = 9;
        $SwitchMap$network$NetworkInfo$Connectivity$[cellular.ordinal()] = 10;
        $SwitchMap$network$NetworkInfo$Connectivity$[other.ordinal()] = 11;
        $SwitchMap$network$NetworkInfo$Connectivity$[notConnected.ordinal()] = 12;
        // The third connectivity table is again a separate array with identical numbering; for
        // example, NETWORK_4G reads 7 in all three tables.
        $SwitchMap$network$NetworkInfo$Connectivity$$ = new int[NetworkInfo.Connectivity.values().length];
        $SwitchMap$network$NetworkInfo$Connectivity$$[ethernet.ordinal()] = 1;
        $SwitchMap$network$NetworkInfo$Connectivity$$[wifi.ordinal()] = 2;
        $SwitchMap$network$NetworkInfo$Connectivity$$[wimax.ordinal()] = 3;
        $SwitchMap$network$NetworkInfo$Connectivity$$[bluetooth.ordinal()] = 4;
        $SwitchMap$network$NetworkInfo$Connectivity$$[network2g.ordinal()] = 5;
        $SwitchMap$network$NetworkInfo$Connectivity$$[network3g.ordinal()] = 6;
        $SwitchMap$network$NetworkInfo$Connectivity$$[network4g.ordinal()] = 7;
        $SwitchMap$network$NetworkInfo$Connectivity$$[network5g.ordinal()] = 8;
        $SwitchMap$network$NetworkInfo$Connectivity$$[mobileOther.ordinal()] = 9;
        $SwitchMap$network$NetworkInfo$Connectivity$$[cellular.ordinal()] = 10;
        $SwitchMap$network$NetworkInfo$Connectivity$$[other.ordinal()] = 11;
        $SwitchMap$network$NetworkInfo$Connectivity$$[notConnected.ordinal()] = 12;
    }
}
