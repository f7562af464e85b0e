package com.evdedex.api.response.model;

/**
 * The messaging user: who the user is (b_2, stored by ordinal in the users table) and the profile
 * info sent with a consumer's profile (a_2).
 */
public class q_2 {

    public enum b_2 {
        CONSUMER,
        AGENT
    }

    public static class a_2 {
        public final String email;
        public final String phoneNumber;

        public a_2(String email, String phoneNumber) {
            this.email = email;
            this.phoneNumber = phoneNumber;
        }
    }
}
