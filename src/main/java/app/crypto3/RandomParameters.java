/*
 * Carries a SecureRandom chosen at construction and returns that same instance from getRandom.
 */
package app.crypto3;

import java.security.SecureRandom;

/**
 * standard parameter for random number generators.
 */
public class RandomParameters {
    private SecureRandom random;

    public RandomParameters(SecureRandom rand, int nBytes) {
        this.random = rand;
    }

    public SecureRandom getRandom() { return this.random; }

}
