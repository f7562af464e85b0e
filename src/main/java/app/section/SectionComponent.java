package app.section;

/**
 * Subcomponent of a screen section, built by AppComponent.sectionComponent(SectionModule); the
 * module is declared inside the component it configures.
 */
public interface SectionComponent {

  class SectionModule {
  }
}
