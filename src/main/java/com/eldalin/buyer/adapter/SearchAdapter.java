/*
 * Tag grid adapter whose check states live in the base class's static map under the key
 * SearchAdapter.class, shared by all its instances.
 */
package com.eldalin.buyer.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchAdapter extends SearchTagAdapter {

    public SearchAdapter(Context context, ArrayList<String> tags) {
        super(context, tags);
    }

    /**
     * Null until an instance is constructed or setIsSelected stores a map.
     */
    public static HashMap<Integer, Boolean> getIsSelected() {
        return get(SearchAdapter.class);
    }

    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        set(SearchAdapter.class, isSelected);
    }
}
