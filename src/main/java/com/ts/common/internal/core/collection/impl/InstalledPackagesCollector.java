/*
 * Gathers hashed names of installed apps whose FLAG_SYSTEM bit is clear and adds them as one list
 * under "installed_packages". It first asks PackageManager for every installed application. If
 * that call throws, it runs "pm list packages" and resolves each listed name through
 * PackageManager instead. Collection is synchronous: collect() returns true in every case and
 * never uses the callback.
 */
package com.ts.common.internal.core.collection.impl;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import collection.DataSink;
import encoding.PackageNameSanitizer;
import transmit.log.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Collects hashed names of the installed non-system packages.
 */
public class InstalledPackagesCollector extends HashingCollector {
    private static final String TAG = Logger.tagFor(InstalledPackagesCollector.class);
    private PackageManager packageManager = null;

    @Inject
    public InstalledPackagesCollector(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    /**
     * A bitwise test of the application flags. Any value that includes FLAG_SYSTEM gives a
     * non-zero result and is treated as a system app, which is then excluded.
     */
    private static boolean isSystemApp(ApplicationInfo applicationInfo) {
        return (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    @Override
    public boolean collect(DataSink sink,
                           CollectionCallback callback,
                           Map<String, Object> parameters) {
        List<ApplicationInfo> installedApps = null;
        try {
            installedApps = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        } catch (Exception e) {
            Logger.error(TAG, "caught PackageManager exception: " + e.getMessage());
            BufferedReader bufferedReader = null;
            try {
                // Initialize package list with empty list
                installedApps = new ArrayList<>(0);

                // The fallback starts from an empty list, so packages resolved before a later read
                // or exec error are still reported.
                Process proc = Runtime.getRuntime().exec("pm list packages");

                bufferedReader = new BufferedReader(new InputStreamReader(proc.getInputStream()));

                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    // Each line has the form "package:name"; keep the part after the colon.
                    String pkgName = line.substring(line.indexOf(':') + 1);

                    // If one package lookup fails, that package is skipped and the loop continues.
                    try {
                        installedApps.add(packageManager.getApplicationInfo(pkgName, PackageManager.GET_META_DATA));
                    } catch (PackageManager.NameNotFoundException nnfe) {
                        Logger.error(TAG, "failed to resolve package " + pkgName + ": " + nnfe.getMessage());
                    }
                }

                // Waits for the process to exit only after its whole output has been read; any
                // exception here is caught and logged below.
                proc.waitFor();
            } catch (Exception ex) {
                Logger.error(TAG, "failed to read installed packages list: " + ex.getMessage());
            } finally {
                // Runs after both success and failure. A failed close is only logged and does not
                // affect the collected list.
                try {
                    if (bufferedReader != null)
                        bufferedReader.close();
                } catch (IOException ex) {
                    Logger.error(TAG, "failed to close buffer reader: " + ex.getMessage());
                }
            }
        }

        // Both branches can leave zero entries; those cases and any null list skip writing.
        if (installedApps != null) {
            if (installedApps.size() > 0) {
                List<String> list = new ArrayList<>(installedApps.size());
                for (ApplicationInfo item : installedApps) {
                    if (!isSystemApp(item)) {
                        Logger.debug(TAG, "Adding package :" + item.packageName);
                        // The name is sanitized before hashing, so the same package always maps to
                        // the same md5Hex value.
                        list.add(md5Hex(PackageNameSanitizer.sanitize(item.packageName)));
                    }
                }
                // If every app is a system app, nothing is written rather than an empty list.
                if (list.size() > 0){
                    sink.addValues(getSourceName(), list);
                }
            }
        }

        Logger.debug(TAG, "Collection sourceCollectionComplete");

        return true;
    }


    @Override
    public String toString() {
        return InstalledPackagesCollector.class.getSimpleName();
    }

    @Override
    public String getSourceName() {
        return "installed_packages";
    }

}
