/*
 * Loads the asset csc.json once into a static array of countries and builds area filter lists from
 * it: states by numeric country id, cities by string state id. Both list methods load the asset
 * first, so no setup call is needed. Any read or parse failure comes out as IllegalStateException.
 */
package com.eldalin.buyer.db;

import android.content.Context;

import com.eldalin.buyer.ob.FilterData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * States and cities of each country for the area filters, read from the asset csc.json. Each
 * list starts with a "不限" entry whose empty value clears that filter.
 */
public class DbHelp {

    private static JSONArray countries;

    /**
     * Reads csc.json into memory once.
     */
    public static void initCSCDbData(Context context) {
        // Returns at once after a successful load; a failed load leaves countries null, so the
        // next call tries again.
        if (countries != null) {
            return;
        }
        try {
            InputStream in = context.getAssets().open("csc.json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // Copies in 4096-byte chunks until read returns -1, so the whole file is taken
            // whatever its size.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            in.close();
            // Decoding only after all bytes are collected keeps intact a multi-byte UTF-8
            // character that was split across two chunks.
            countries = new JSONObject(out.toString("UTF-8")).getJSONArray("countries");
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("assets/csc.json", e);
        }
    }

    /**
     * The states of a country: typeKey "state", typeValue the state id.
     */
    public static FilterData getStateByCountryId(Context context, int countryId) {
        initCSCDbData(context);
        FilterData data = new FilterData("state", "", "");
        data.values.add(new FilterData("state", "", "不限"));
        try {
            // Does not stop at the first match: countries sharing an id would have their states
            // appended in order.
            for (int i = 0; i < countries.length(); i++) {
                JSONObject country = countries.getJSONObject(i);
                if (country.getInt("id") == countryId) {
                    addAll(data, "state", country.getJSONArray("states"));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException("assets/csc.json", e);
        }
        return data;
    }

    /**
     * The cities of a state: typeKey "city", typeValue the city id.
     */
    public static FilterData getCityByStateId(Context context, String stateId) {
        initCSCDbData(context);
        FilterData data = new FilterData("city", "", "");
        data.values.add(new FilterData("city", "", "不限"));
        try {
            for (int i = 0; i < countries.length(); i++) {
                // Every state of every country is scanned, since only the state id is given.
                JSONArray states = countries.getJSONObject(i).getJSONArray("states");
                for (int j = 0; j < states.length(); j++) {
                    // A null stateId matches nothing, so the result holds only the leading 不限
                    // entry.
                    if (states.getJSONObject(j).getString("id").equals(stateId)) {
                        addAll(data, "city", states.getJSONObject(j).getJSONArray("cities"));
                    }
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException("assets/csc.json", e);
        }
        return data;
    }

    /**
     * Each item needs id and name keys; a missing one throws JSONException, which the callers
     * rethrow. E.g. [{id:"5",name:"A"}] appends the entry (typeKey, "5", "A").
     */
    private static void addAll(FilterData data, String typeKey, JSONArray items) throws JSONException {
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            data.values.add(new FilterData(typeKey, item.getString("id"), item.getString("name")));
        }
    }
}
