package crypto.glv;

import th0.i_2;

/**
 * Interface defining a point source for GLV
 */
public interface PointSource {

	/**
	 * @return true if the point source is enabled or false otherwise
	 */
	boolean isEnabled();

	/**
	 * Getter to get point source
	 */
	i_2 getPoint();
}
