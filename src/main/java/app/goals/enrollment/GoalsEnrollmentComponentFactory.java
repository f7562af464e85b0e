package app.goals.enrollment;

import app.repository2.VelreRioComponent;

/**
 * Creates the enrollment component as a child of the given VelreRioComponent.
 */
public interface GoalsEnrollmentComponentFactory {

  GoalsEnrollmentComponent resolveActivityComponent(VelreRioComponent toolkitComponent);
}
