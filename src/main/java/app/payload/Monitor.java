package app.payload;

/**
 * An object of its own for a BitmapKey's holders to synchronise on.
 */
final class Monitor {
}
