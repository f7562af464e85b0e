package crypto.glv;

import org.bouncycastle.math.ec.ECPointMap;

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
	ECPointMap getPoint();
}
