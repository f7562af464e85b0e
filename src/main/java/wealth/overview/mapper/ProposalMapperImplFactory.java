/*
 * Hands out ProposalMapperImpl objects; the factory itself is one shared instance held in Holder
 * and built on first getInstance, while each get creates a new mapper.
 */
package wealth.overview.mapper;

import dagger.internal.Factory;

public final class ProposalMapperImplFactory implements Factory<ProposalMapperImpl> {
  private static final class Holder {
    private static final ProposalMapperImplFactory INSTANCE = new ProposalMapperImplFactory();
  }

  @Override
  public ProposalMapperImpl get() {
    return newInstance();
  }

  public static ProposalMapperImplFactory getInstance() {
    return ProposalMapperImplFactory.Holder.INSTANCE;
  }

  public static ProposalMapperImpl newInstance() {
    return new ProposalMapperImpl();
  }
}
