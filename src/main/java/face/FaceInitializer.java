/*
 * Declares a type that only inherits the ChallengeCallbacks contract and adds no members.
 */
package face;

import app.init.ChallengeCallbacks;

public interface FaceInitializer extends ChallengeCallbacks {

}
