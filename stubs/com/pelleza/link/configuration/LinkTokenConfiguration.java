// Stand-in for the account-linking SDK's public API, whose linking service is not on this machine: the configuration that opens a link flow for one link token.
package com.pelleza.link.configuration;

public final class LinkTokenConfiguration {
    private final String token;

    private LinkTokenConfiguration(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public static final class Builder {
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public LinkTokenConfiguration build() {
            if (token == null) {
                throw new IllegalStateException("A link token is required");
            }
            return new LinkTokenConfiguration(token);
        }
    }
}
