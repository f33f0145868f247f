/*
 * Each row shows a tag and a check box whose state comes from a static map picked by the runtime
 * subclass. Building any adapter replaces that class's map, so checks made through an older
 * instance of the same class are lost.
 */
package com.eldalin.buyer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.eldalin.buyer.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A grid of tags, each with a check box. Every subclass keeps one static selection map
 * (position -> checked), held here by class; a new adapter starts with every tag unchecked.
 */
abstract class SearchTagAdapter extends BaseAdapter {
    /**
     * Keyed by class, so different subclasses never share checks; because it is static, a map
     * outlives the adapter that made it.
     */
    private static final HashMap<Class<?>, HashMap<Integer, Boolean>> selections = new HashMap<>();
    private Context context;
    private ArrayList<String> tags;

    SearchTagAdapter(Context context, ArrayList<String> tags) {
        this.context = context;
        this.tags = tags;
        HashMap<Integer, Boolean> map = new HashMap<>();
        for (int i = 0; i < tags.size(); i++) {
            map.put(i, false);
        }
        selections.put(getClass(), map);
    }

    static HashMap<Integer, Boolean> get(Class<?> cls) {
        return selections.get(cls);
    }

    static void set(Class<?> cls, HashMap<Integer, Boolean> map) {
        selections.put(cls, map);
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so the label and check state are rewritten on every call, not only
        // when a row is inflated.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.search_tag_item, null);
        }
        ((TextView) convertView.findViewById(R.id.tv)).setText(tags.get(position));
        // A missing key shows unchecked, e.g. position 5 after set stored keys 0 to 3; set must
        // not store null for a class still shown, or this lookup throws.
        Boolean checked = selections.get(getClass()).get(position);
        ((CheckBox) convertView.findViewById(R.id.cb)).setChecked(checked != null && checked);
        return convertView;
    }
}
