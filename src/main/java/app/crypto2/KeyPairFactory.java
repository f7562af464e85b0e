package app.crypto2;

import app.crypto3.a_2;
import app.crypto3.b_2;
import app.crypto3.n_2;
import app.crypto3.p_2;

public class KeyPairFactory {
    private b_2 generator;
    private p_2 params;

    public KeyPairFactory(b_2 generator, p_2 params) {
        this.generator = generator;
        this.params = params;
    }

    /**
     * Each call draws a new pair from the generator and wraps it with the same params.
     */
    public n_2 generate() {
        a_2 pair = generator.a();
        return new n_2(pair, params);
    }
}
