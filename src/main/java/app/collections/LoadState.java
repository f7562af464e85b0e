/*
 * Four constants, Ready, NotReady, Done and Failed, with no fields or methods.
 */
package app.collections;

enum LoadState {
    Ready,
    NotReady,
    Done,
    Failed
}
