// Stand-in for the monitoring SDK's kinds of a loaded resource (app.timing3.EnumSwitchMaps switches on them).
package rumtypes;

public enum ResourceKind {
    BEACON, FETCH, XHR, DOCUMENT, IMAGE, JS, FONT, CSS, MEDIA, UNKNOWN, OTHER
}
