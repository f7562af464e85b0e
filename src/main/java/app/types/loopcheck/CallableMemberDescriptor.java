/*
 * Callable member that records how it came about (Kind), lets its set of overridden members be
 * replaced, and can be copied with a new owner, modality, visibility and kind.
 */
package app.types.loopcheck;

import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;

import java.util.Collection;

public interface CallableMemberDescriptor extends CallableDescriptor, ImageUtils {
  Kind getKind();

  @Override
  Collection<? extends CallableMemberDescriptor> getOverriddenDescriptors();

  void setOverriddenDescriptors(Collection<? extends CallableMemberDescriptor> overriddenDescriptors);

  CallableMemberDescriptor copy(AnnotatedDescriptor annotatedDescriptor, Modality modality, DescriptorVisibility descriptorVisibility, Kind kind, boolean copyOverrides);

  CallableMemberDescriptor copyWithDefaults();

  public enum Kind {
    DECLARATION,
    FAKE_OVERRIDE,
    DELEGATION,
    SYNTHESIZED;

    /**
     * Only FAKE_OVERRIDE counts as not real; DECLARATION, DELEGATION and SYNTHESIZED all return
     * true.
     */
    public final boolean isReal() {
      return !(this == FAKE_OVERRIDE);
    }
  }
}
