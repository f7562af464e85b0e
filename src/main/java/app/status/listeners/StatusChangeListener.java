/*
 * Callback that receives a status change as old and new pairs of PermissionState and FileFactory,
 * with the previous values first.
 */
package app.status.listeners;

import app.storage.files.FileFactory;

import permissions.PermissionState;

public interface StatusChangeListener {
    void onStatusChanged(
            PermissionState previousState,
            FileFactory previousImage,
            PermissionState eventType,
            FileFactory image);
}
