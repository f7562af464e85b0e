package com.dralevan.common.managers;

import android.content.Context;

import com.dralevan.common.utilities.PListParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Reads plist files from the app's assets.
 */
public class FileIOManager {

    /**
     * Will attempt to parse any plist file with the name provided.  If the file name doesn't contain
     * xml or it can't be read, it will return null.
     */
    public static HashMap<String, Object> readPlistXMLFile(String fileName, Context context) {

        HashMap<String, Object> map = null;

        // A name such as "errors.xml" passes; any name without "xml" returns null without opening
        // assets.
        if (fileName.contains("xml") == false) {

            return null;

        }

        InputStream input = null;

        try {

            input = context.getResources().getAssets().open(fileName);

            final PListParser parser = new PListParser(input);

            // The cast assumes the plist root is a dictionary; any failure, including a bad cast,
            // is logged and null is returned.
            map = (HashMap<String, Object>)parser.root;

        } catch (IOException e) {

            e.printStackTrace();

        } catch (Exception e) {

            e.printStackTrace();

        } finally {

            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        return map;

    }

    /**
     * Settings file
     */
    public static HashMap<String, Object> getSettingsPlistXML(Context context) {

        return readPlistXMLFile("appSettings.xml", context);

    }

    /**
     * Errors file
     */
    public static HashMap<String, Object> getErrorsPlistXML(Context context) {

        return readPlistXMLFile("errors.xml", context);

    }

    /**
     * Mock data file
     */
    public static HashMap<String, Object> getMockDataPlistXML(Context context) {

        return readPlistXMLFile("mocks.xml", context);

    }

}
