// Stand-in for the monitoring SDK's kinds of a user action (app.timing3.EnumSwitchMaps switches on them).
package rumtypes;

public enum ActionType {
    TAP, SCROLL, SWIPE, CLICK, CUSTOM
}
