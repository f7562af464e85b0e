/*
 * An empty package-private type; ContextProviderFactory casts to it in one branch.
 */
package app.di12;

final class ModuleMarker {
}
