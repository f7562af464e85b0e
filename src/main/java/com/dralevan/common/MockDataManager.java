/*
 * Serves canned JSON replies keyed by service ID. On the first request it loads a plist-derived
 * map once per instance, then parses the stored string for the requested ID into a
 * NullCheckingJSONObject.
 */
package com.dralevan.common;

import android.content.Context;

import com.dralevan.common.managers.FileIOManager;
import com.dralevan.common.objects.NullCheckingJSONObject;

import java.util.HashMap;

import org.json.JSONException;

/**
 * 
 *         这是一个mock数据管理类，用于获取mock数据
 */
public class MockDataManager {
    HashMap<String, Object> mockDataPlist = null;

    public MockDataManager() {
        super();
    }

    public NullCheckingJSONObject getMockJSON(String serviceID,
            Context context) {
        // The map is loaded lazily on the first call only, and later calls reuse it even when they
        // pass a different Context.
        if (mockDataPlist == null) {
            mockDataPlist = FileIOManager.getMockDataPlistXML(context);
        }

        String mockData = (String) mockDataPlist.get(serviceID);

        NullCheckingJSONObject mockJSON = null;
        try {
            mockJSON = new NullCheckingJSONObject(mockData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mockJSON;
    }
}
