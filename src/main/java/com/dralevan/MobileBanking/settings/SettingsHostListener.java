package com.dralevan.MobileBanking.settings;

/**
 * Marks the screen that hosts the settings fragments (RTPSettingsFragment requires its host to be
 * one).
 */
public interface SettingsHostListener {
}
