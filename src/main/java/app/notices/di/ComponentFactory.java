/*
 * Declares one method that turns a NoticesModule into a NoticesComponent.
 */
package app.notices.di;

public interface ComponentFactory {
    NoticesComponent createNoticesComponent(NoticesComponent.NoticesModule module);
}
