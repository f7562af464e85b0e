package com.qualevik.sdk.device;

import android.util.Base64;

import crypto2.AesCrypto;

import java.security.SecureRandom;
import java.util.Random;

public class CryptoUtils {

    /**
     * Generates the password.
     *
     * @param minLen
     *            Password minimum length.
     * @param maxLen
     *            Password maximum length.
     * @param uppercase
     *            The number of uppercase characters in the password.
     * @param digits
     *            The number of digits in the password.
     * @param specChars
     *            The number of special characters in the password.
     * @return Generated password.
     */
    public static String generatePassword(int minLen, int maxLen, int uppercase, int digits, int specChars) {

        // Checks that the length range is valid and that every required character fits within the
        // minimum length.
        if(minLen > maxLen) {
            throw new IllegalArgumentException("Min length > Max length!");
        }

        if((uppercase + digits + specChars) > minLen) {
            throw new IllegalArgumentException("Min length should be atleast sum of (CAPS, DIGITS, SPL CHARS) length!");
        }

        SecureRandom random = new SecureRandom();
        // The length is uniform in the range minLen to maxLen, both ends included; for example, 8
        // and 12 give one of 5 possible lengths.
        int randomLen = minLen + random.nextInt(maxLen - minLen + 1);

        char[] buffer = new char[randomLen];

        String upperCaseLetters    = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        String lowerCaseLetters    = "abcdefghijklmnopqrstuvwxyz";
        String numbers             = "0123456789";
        String specialCharacters   = "!@#$%^&*_=+-/";
        
        // Initialize the buffer with pre-configured upper-case characters.
        for (int i = 0; i < uppercase; ++i) {
            buffer[pickUnusedIndex(random,randomLen,buffer)] = upperCaseLetters.charAt(random.nextInt(upperCaseLetters.length()));
        }

        // Add the configured number of digits to the buffer.
        for (int i = 0; i < digits; ++i) {
            buffer[pickUnusedIndex(random,randomLen,buffer)] = numbers.charAt(random.nextInt(numbers.length()));
        }

        // Add the configured number of special characters to the buffer.
        for (int i = 0; i < specChars; ++i) {
            buffer[pickUnusedIndex(random,randomLen,buffer)] = specialCharacters.charAt(random.nextInt(specialCharacters.length()));
        }

        // Fill up the remaining empty characters of the buffer with lower-case
        // letters.
        for (int i = 0; i < randomLen; ++i) {
            if (buffer[i] == 0) {
                buffer[i] = lowerCaseLetters.charAt(random.nextInt(lowerCaseLetters.length()));
            }
        }
        return new String(buffer);
    }

    /**
     * Retries random indexes and finishes only if some slot is still zero; a full buffer would
     * loop forever.
     */
    private static int pickUnusedIndex(Random random, int bufferSize, char[] buffer) {

        // Draws random indexes until an empty slot is found.
        int index;

        do {
            index = random.nextInt(bufferSize);
        }
        while (buffer[index] != 0);
        
        return index;
    }

    public static String decrypt(String text, String key) throws Exception {
        // Null or empty input gives null rather than an exception.
        if (text != null && text.length() > 0) {
            byte[] data = Base64.decode(text, Base64.DEFAULT);
            return AesCrypto.decryptToString(data, key);
        }
        return null;
    }

    /**
     * Output is Base64 with no line breaks; null text gives null.
     */
    public static String encrypt(String text, String key) throws Exception {
        if (text != null) {
            byte[] data = AesCrypto.encryptString(text, key);
            return Base64.encodeToString(data, Base64.NO_WRAP);
        }
        return null;
    }
}
