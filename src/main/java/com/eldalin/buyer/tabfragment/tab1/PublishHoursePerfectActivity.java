/*
 * Lets the user pick housing tags from seven checkbox grids and edit a name and a description,
 * then returns everything to the caller as a result intent. onCreate reads earlier choices from
 * the launching intent. initView fills each grid from fixed label lists built by initdata and
 * wires the tap handlers. initgridview restores saved state into the fields and into the adapters'
 * static selection maps. For each grid two forms of state are kept together: a position-to-Boolean
 * map of checked cells and a list of the checked label texts. Tapping text_right runs getres,
 * which packs both forms plus a combined summary string into the result and finishes, while
 * img_left finishes without setting a result.
 */
package com.eldalin.buyer.tabfragment.tab1;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldalin.buyer.R;
import com.eldalin.buyer.adapter.Search2Adapter;
import com.eldalin.buyer.adapter.Search3Adapter;
import com.eldalin.buyer.adapter.Search4Adapter;
import com.eldalin.buyer.adapter.Search5Adapter;
import com.eldalin.buyer.adapter.Search6Adapter;
import com.eldalin.buyer.adapter.Search7Adapter;
import com.eldalin.buyer.adapter.SearchAdapter;
import com.eldalin.buyer.base.BaseFragmentActivity;
import com.eldalin.buyer.myview.mycustomview.MyGridView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

public class PublishHoursePerfectActivity extends BaseFragmentActivity {
    @Bind(R.id.text_mid)
    TextView textMid;
    @Bind(R.id.img_left)
    ImageView imgLeft;
    @Bind(R.id.text_right)
    TextView text_right;
    @Bind(R.id.rl_title)
    RelativeLayout rl_title;
    @Bind(R.id.et_name)
    TextView et_name;
    @Bind(R.id.et_describe)
    TextView et_describe;
    @Bind(R.id.gridview1)
    MyGridView gridview1;
    @Bind(R.id.gridview2)
    MyGridView gridview2;
    @Bind(R.id.gridview3)
    MyGridView gridview3;
    @Bind(R.id.gridview4)
    MyGridView gridview4;
    @Bind(R.id.gridview5)
    MyGridView gridview5;
    @Bind(R.id.gridview6)
    MyGridView gridview6;
    @Bind(R.id.gridview7)
    MyGridView gridview7;
    /**
     * Label sources for the seven grids, built by initdata. A cell's position in its list is the
     * key used in the matching isSelected map.
     */
    private ArrayList<String> list1, list2, list3, list4, list5, list6, list7;
    private SearchAdapter adapter;
    private Search2Adapter adapter2;
    private Search3Adapter adapter3;
    private Search4Adapter adapter4;
    private Search5Adapter adapter5;
    private Search6Adapter adapter6;
    private Search7Adapter adapter7;

    /**
     * Texts of the checked cells in each grid, in tap order. They are restored from JSON in
     * initgridview, updated on each tap and read by getres.
     */
    private ArrayList<String> housingTag1 = new ArrayList<String>();
    private ArrayList<String> housingTag2 = new ArrayList<String>();
    private ArrayList<String> housingTag3 = new ArrayList<String>();
    private ArrayList<String> housingTag4 = new ArrayList<String>();
    private ArrayList<String> housingTag5 = new ArrayList<String>();
    private ArrayList<String> housingTag6 = new ArrayList<String>();
    private ArrayList<String> housingTag7 = new ArrayList<String>();
    /**
     * Prefixes that mark each grid's section in the summary string built by getres. Each is
     * exactly two characters long, and getres depends on that length to detect an empty section.
     */
    private String strTag1 = "0-", strTag2 = "1-", strTag3 = "2-", strTag4 = "3-", strTag5 = "4-", strTag6 = "5-", strTag7 = "6-";

    /**
     * Prefixes for the name and description sections of the summary string.
     */
    private String strTag14 = "14-", strTag15 = "15-";
    /**
     * Serialized checkbox maps from the launching intent, in the "key'value^key'value" form that
     * transMapToString produces.
     */
    private String tag1 = "", tag2 = "", tag3 = "", tag4 = "", tag5 = "", tag6 = "", tag7 = "";
    /**
     * JSON arrays of checked label texts from the launching intent, parsed back into housingTagN
     * by initgridview.
     */
    private String htag1 = "", htag2 = "", htag3 = "", htag4 = "", htag5 = "", htag6 = "", htag7 = "";
    private String name = "", describe = "";

    /**
     * 用来存储checkbox的选中状态
     */
    private HashMap<Integer, Boolean> isSelected = new HashMap<>();
    /**
     * Intermediate string maps produced by transStringToMap. Their entries are converted to
     * Integer/Boolean pairs and copied into the matching isSelected map.
     */
    private HashMap<String, String> isSelectedstring = new HashMap<>();
    private HashMap<Integer, Boolean> isSelected2 = new HashMap<>();
    private HashMap<String, String> isSelectedstring2 = new HashMap<>();
    private HashMap<Integer, Boolean> isSelected3 = new HashMap<>();
    private HashMap<String, String> isSelectedstring3 = new HashMap<>();
    private HashMap<Integer, Boolean> isSelected4 = new HashMap<>();
    private HashMap<String, String> isSelectedstring4 = new HashMap<>();
    private HashMap<Integer, Boolean> isSelected5 = new HashMap<>();
    private HashMap<String, String> isSelectedstring5 = new HashMap<>();
    private HashMap<Integer, Boolean> isSelected6 = new HashMap<>();
    private HashMap<String, String> isSelectedstring6 = new HashMap<>();
    private HashMap<Integer, Boolean> isSelected7 = new HashMap<>();
    private HashMap<String, String> isSelectedstring7 = new HashMap<>();

    /**
     * Binding must happen before the extras are applied, because initView writes into the bound
     * text views and grids.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_hourse_perfect);
        ButterKnife.bind(this);

        // Each of these extras must be present as a String, though it may be empty: initView and
        // initgridview call isEmpty on every one, and a missing key gives null.
        name = (String) getIntent().getExtras().get("name");
        describe = (String) getIntent().getExtras().get("describe");
        tag1 = (String) getIntent().getExtras().get("tag1");
        tag2 = (String) getIntent().getExtras().get("tag2");
        tag3 = (String) getIntent().getExtras().get("tag3");
        tag4 = (String) getIntent().getExtras().get("tag4");
        tag5 = (String) getIntent().getExtras().get("tag5");
        tag6 = (String) getIntent().getExtras().get("tag6");
        tag7 = (String) getIntent().getExtras().get("tag7");


        // Read under the housingTagN keys. getres writes the JSON lists under housetagN, so a
        // caller must pass those values back under these names to have them restored.
        htag1 = (String) getIntent().getExtras().get("housingTag1");
        htag2 = (String) getIntent().getExtras().get("housingTag2");
        htag3 = (String) getIntent().getExtras().get("housingTag3");
        htag4 = (String) getIntent().getExtras().get("housingTag4");
        htag5 = (String) getIntent().getExtras().get("housingTag5");
        htag6 = (String) getIntent().getExtras().get("housingTag6");
        htag7 = (String) getIntent().getExtras().get("housingTag7");

        initView();
    }

    /**
     * Order matters: the lists must exist before the adapters are built, and the adapters must be
     * attached before initgridview calls notifyDataSetChanged on them.
     */
    @Override
    public void initView() {
        rl_title.setBackgroundColor(getResources().getColor(R.color.homeTitle));
        // An empty extra leaves the field showing whatever the layout supplies.
        if (!name.isEmpty()) {
            et_name.setText(name);
        }
        if (!describe.isEmpty()) {
            et_describe.setText(describe);
        }

        initdata();
        adapter = new SearchAdapter(PublishHoursePerfectActivity.this, list1);
        adapter2 = new Search2Adapter(PublishHoursePerfectActivity.this, list2);
        adapter3 = new Search3Adapter(PublishHoursePerfectActivity.this, list3);
        adapter4 = new Search4Adapter(PublishHoursePerfectActivity.this, list4);
        adapter5 = new Search5Adapter(PublishHoursePerfectActivity.this, list5);
        adapter6 = new Search6Adapter(PublishHoursePerfectActivity.this, list6);
        adapter7 = new Search7Adapter(PublishHoursePerfectActivity.this, list7);
        gridview1.setAdapter(adapter);
        gridview2.setAdapter(adapter2);
        gridview3.setAdapter(adapter3);
        gridview4.setAdapter(adapter4);
        gridview5.setAdapter(adapter5);
        gridview6.setAdapter(adapter6);
        gridview7.setAdapter(adapter7);
        // Runs after the adapters are set so that restored selections replace the adapters' static
        // maps and trigger a redraw.
        initgridview();
        gridview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cell is looked up by position among the grid's current child views, and its
                // label text is what gets stored in housingTag1.
                TextView tv = (TextView) gridview1.getChildAt(position).findViewById(R.id.tv);//获取内容
                CheckBox cb = (CheckBox) gridview1.getChildAt(position).findViewById(R.id.cb);
                // Toggling first means isChecked below already reports the new state, and that new
                // state is written to both the map and the tag list.
                cb.toggle();
                // The adapter's selection map is reached statically, so it is shared by every
                // instance of SearchAdapter, not held per adapter object.
                SearchAdapter.getIsSelected().put(position, cb.isChecked());//调整选定条目
                // The field now refers to whatever map the adapter returns, and getres serialises
                // that map as the tag1 extra.
                isSelected = SearchAdapter.getIsSelected();
                // Adding on check and removing on uncheck keeps housingTag1 equal to the checked
                // texts, in the order they were checked. remove deletes only the first equal
                // string.
                try {
                    if (cb.isChecked()) {
                        housingTag1.add(tv.getText().toString());
                    } else {
                        housingTag1.remove(tv.getText().toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Redraws the grid so the cells reflect the updated selection map.
                adapter.notifyDataSetChanged();
            }
        });
        gridview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView tv = (TextView) gridview2.getChildAt(position).findViewById(R.id.tv);//获取内容
                CheckBox cb = (CheckBox) gridview2.getChildAt(position).findViewById(R.id.cb);
                cb.toggle();
                Search2Adapter.getIsSelected().put(position, cb.isChecked());//调整选定条目
                isSelected2 = Search2Adapter.getIsSelected();
                try {
                    if (cb.isChecked()) {
                        housingTag2.add(tv.getText().toString());
                    } else {
                        housingTag2.remove(tv.getText().toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                adapter2.notifyDataSetChanged();
            }
        });
        gridview3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView tv = (TextView) gridview3.getChildAt(position).findViewById(R.id.tv);//获取内容
                CheckBox cb = (CheckBox) gridview3.getChildAt(position).findViewById(R.id.cb);

                cb.toggle();
                Search3Adapter.getIsSelected().put(position, cb.isChecked());//调整选定条目
                isSelected3 = Search3Adapter.getIsSelected();
                try {
                    if (cb.isChecked()) {
                        housingTag3.add(tv.getText().toString());
                    } else {
                        housingTag3.remove(tv.getText().toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                adapter3.notifyDataSetChanged();
            }
        });
        gridview4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView tv = (TextView) gridview4.getChildAt(position).findViewById(R.id.tv);//获取内容
                CheckBox cb = (CheckBox) gridview4.getChildAt(position).findViewById(R.id.cb);
                cb.toggle();
                Search4Adapter.getIsSelected().put(position, cb.isChecked());//调整选定条目
                isSelected4 = Search4Adapter.getIsSelected();
                try {
                    if (cb.isChecked()) {
                        housingTag4.add(tv.getText().toString());
                    } else {
                        housingTag4.remove(tv.getText().toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                adapter4.notifyDataSetChanged();
            }
        });
        gridview5.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView tv = (TextView) gridview5.getChildAt(position).findViewById(R.id.tv);//获取内容
                CheckBox cb = (CheckBox) gridview5.getChildAt(position).findViewById(R.id.cb);
                cb.toggle();
                Search5Adapter.getIsSelected().put(position, cb.isChecked());//调整选定条目
                isSelected5 = Search5Adapter.getIsSelected();
                try {
                    if (cb.isChecked()) {
                        housingTag5.add(tv.getText().toString());
                    } else {
                        housingTag5.remove(tv.getText().toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                adapter5.notifyDataSetChanged();
            }
        });
        gridview6.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView tv = (TextView) gridview6.getChildAt(position).findViewById(R.id.tv);//获取内容
                CheckBox cb = (CheckBox) gridview6.getChildAt(position).findViewById(R.id.cb);
                cb.toggle();
                Search6Adapter.getIsSelected().put(position, cb.isChecked());//调整选定条目
                isSelected6 = Search6Adapter.getIsSelected();
                try {
                    if (cb.isChecked()) {
                        housingTag6.add(tv.getText().toString());
                    } else {
                        housingTag6.remove(tv.getText().toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                adapter6.notifyDataSetChanged();
            }
        });
        gridview7.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView tv = (TextView) gridview7.getChildAt(position).findViewById(R.id.tv);//获取内容
                CheckBox cb = (CheckBox) gridview7.getChildAt(position).findViewById(R.id.cb);
                cb.toggle();
                Search7Adapter.getIsSelected().put(position, cb.isChecked());//调整选定条目
                isSelected7 = Search7Adapter.getIsSelected();
                try {
                    if (cb.isChecked()) {
                        housingTag7.add(tv.getText().toString());
                    } else {
                        housingTag7.remove(tv.getText().toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                adapter7.notifyDataSetChanged();
            }
        });
    }

    /**
     * Flattens a map into key'value pairs joined by "^", following the map's iteration order. For
     * example, {0=true, 3=false} becomes "0'true^3'false" or "3'false^0'true". A null value is
     * written as an empty string. An empty map gives "", which initgridview treats as "nothing to
     * restore".
     */
    public static String transMapToString(Map map) {
        Map.Entry entry;
        StringBuffer sb = new StringBuffer();
        for (Iterator iterator = map.entrySet().iterator(); iterator.hasNext(); ) {
            entry = (Map.Entry) iterator.next();
            // The "^" separator is added only while another entry follows, so the result never
            // ends with one.
            sb.append(entry.getKey().toString()).append("'")
                    .append(null == entry.getValue() ? "" : entry.getValue().toString()).append(
                    iterator.hasNext() ? "^" : "");
        }
        return sb.toString();
    }

    /**
     * Reverses transMapToString. It splits on "^" to get the entries, then splits each entry on
     * "'" and uses the first piece as the key and the second as the value. For example,
     * "0'true^3'false" gives {"0"="true", "3"="false"}. StringTokenizer skips empty tokens, so an
     * entry with no value, such as "3'", maps its key to null. Splitting on these characters means
     * keys and values must not contain "^" or "'".
     */
    public static HashMap transStringToMap(String mapString) {
        HashMap map = new HashMap();
        StringTokenizer items;
        // The for-update clause does the put after the body has built items, so each entry is
        // tokenised before its key and value are read.
        for (StringTokenizer entrys = new StringTokenizer(mapString, "^"); entrys
                .hasMoreTokens(); map.put(items.nextToken(), items.hasMoreTokens() ? ((Object) (items.nextToken()))
                : null))
            items = new StringTokenizer(entrys.nextToken(), "'");
        return map;
    }

    /**
     * Restores the previous session's choices for each of the seven grids. The tagN string
     * rebuilds the checkbox map and is pushed into the adapter, and the htagN JSON rebuilds the
     * list of checked texts. Restored positions only match the right labels while initdata keeps
     * the same order.
     */
    private void initgridview() {
        // The TypeToken keeps the generic type at run time, so Gson builds an ArrayList of String
        // rather than a list of its default element type.
        Type listType = new TypeToken<ArrayList<String>>() {
        }.getType();
        // Each key must be a decimal integer, or Integer.valueOf throws NumberFormatException. A
        // value that is null or anything other than "true" in any letter case parses as false.
        if (!tag1.isEmpty()) {
            isSelectedstring = transStringToMap(tag1);
            if (isSelectedstring.size() > 0) {
                for (String key : isSelectedstring.keySet()) {
                    Integer k = Integer.valueOf(key);
                    Boolean v = Boolean.parseBoolean(isSelectedstring.get(key));
                    // 把每一个entry的键和值添加到新建的hashmap中
                    isSelected.put(k, v);
                }
            }
        }

        // Replaces the field's empty list with the parsed one. Later taps then add to and remove
        // from this list.
        if (!htag1.isEmpty()) {
            housingTag1 = new Gson().fromJson(htag1, listType);
        }
        if (!tag2.isEmpty()) {
            isSelectedstring2 = transStringToMap(tag2);
            if (isSelectedstring2.size() > 0) {
                for (String key : isSelectedstring2.keySet()) {
                    Integer k = Integer.valueOf(key);
                    Boolean v = Boolean.parseBoolean(isSelectedstring2.get(key));
                    // 把每一个entry的键和值添加到新建的hashmap中
                    isSelected2.put(k, v);
                }
            }
        }
        if (!htag2.isEmpty()) {
            housingTag2 = new Gson().fromJson(htag2, listType);
        }
        if (!tag3.isEmpty()) {
            isSelectedstring3 = transStringToMap(tag3);
            if (isSelectedstring3.size() > 0) {
                for (String key : isSelectedstring3.keySet()) {
                    Integer k = Integer.valueOf(key);
                    Boolean v = Boolean.parseBoolean(isSelectedstring3.get(key));
                    // 把每一个entry的键和值添加到新建的hashmap中
                    isSelected3.put(k, v);
                }
            }
        }
        if (!htag3.isEmpty()) {
            housingTag3 = new Gson().fromJson(htag3, listType);
        }
        if (!tag4.isEmpty()) {
            isSelectedstring4 = transStringToMap(tag4);
            if (isSelectedstring4.size() > 0) {
                for (String key : isSelectedstring4.keySet()) {
                    Integer k = Integer.valueOf(key);
                    Boolean v = Boolean.parseBoolean(isSelectedstring4.get(key));
                    // 把每一个entry的键和值添加到新建的hashmap中
                    isSelected4.put(k, v);
                }
            }
        }
        if (!htag4.isEmpty()) {
            housingTag4 = new Gson().fromJson(htag4, listType);
        }
        if (!tag5.isEmpty()) {
            isSelectedstring5 = transStringToMap(tag5);
            if (isSelectedstring5.size() > 0) {
                for (String key : isSelectedstring5.keySet()) {
                    Integer k = Integer.valueOf(key);
                    Boolean v = Boolean.parseBoolean(isSelectedstring5.get(key));
                    // 把每一个entry的键和值添加到新建的hashmap中
                    isSelected5.put(k, v);
                }
            }
        }
        if (!htag5.isEmpty()) {
            housingTag5 = new Gson().fromJson(htag5, listType);
        }
        if (!tag6.isEmpty()) {
            isSelectedstring6 = transStringToMap(tag6);
            if (isSelectedstring6.size() > 0) {
                for (String key : isSelectedstring6.keySet()) {
                    Integer k = Integer.valueOf(key);
                    Boolean v = Boolean.parseBoolean(isSelectedstring6.get(key));
                    // 把每一个entry的键和值添加到新建的hashmap中
                    isSelected6.put(k, v);
                }
            }
        }
        if (!htag6.isEmpty()) {
            housingTag6 = new Gson().fromJson(htag6, listType);
        }
        if (!tag7.isEmpty()) {
            isSelectedstring7 = transStringToMap(tag7);
            if (isSelectedstring7.size() > 0) {
                for (String key : isSelectedstring7.keySet()) {
                    Integer k = Integer.valueOf(key);
                    Boolean v = Boolean.parseBoolean(isSelectedstring7.get(key));
                    // 把每一个entry的键和值添加到新建的hashmap中
                    isSelected7.put(k, v);
                }
            }
        }
        if (!htag7.isEmpty()) {
            housingTag7 = new Gson().fromJson(htag7, listType);
        }
        // An adapter's static map is replaced only when something was restored. With no saved
        // state, the map it already holds is left unchanged.
        if (isSelected.size() > 0) {
            SearchAdapter.setIsSelected(isSelected);
            adapter.notifyDataSetChanged();
        }
        if (isSelected2.size() > 0) {
            Search2Adapter.setIsSelected(isSelected2);
            adapter2.notifyDataSetChanged();
        }
        if (isSelected3.size() > 0) {
            Search3Adapter.setIsSelected(isSelected3);
            adapter3.notifyDataSetChanged();
        }
        if (isSelected4.size() > 0) {
            Search4Adapter.setIsSelected(isSelected4);
            adapter4.notifyDataSetChanged();
        }
        if (isSelected5.size() > 0) {
            Search5Adapter.setIsSelected(isSelected5);
            adapter5.notifyDataSetChanged();
        }
        if (isSelected6.size() > 0) {
            Search6Adapter.setIsSelected(isSelected6);
            adapter6.notifyDataSetChanged();
        }
        if (isSelected7.size() > 0) {
            Search7Adapter.setIsSelected(isSelected7);
            adapter7.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshData() {

    }

    /**
     * Unbinding after super.onDestroy clears the bound view fields through the generated binder.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Both ids are also wired by the generated binder through debounced listeners that call this
     * method.
     */
    @OnClick({R.id.img_left, R.id.text_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.text_right:
                getres();
                break;
        }
    }

    /**
     * Builds the fixed label lists, with 6, 6, 13, 7, 7, 9 and 11 entries for grids one to seven.
     * Some labels appear in more than one list, but each grid tracks its own selection.
     */
    private void initdata() {
        list1 = new ArrayList<>();
        list1.add("湖泊");
        list1.add("溪流");
        list1.add("池塘");
        list1.add("公园");
        list1.add("草坪");
        list1.add("跑步道");
        list2 = new ArrayList<>();
        list2.add("游乐场");
        list2.add("社区服务");
        list2.add("洗衣房");
        list2.add("干衣房");
        list2.add("停车场");
        list2.add("垃圾站");
        list3 = new ArrayList<>();
        list3.add("中式餐厅");
        list3.add("西式餐厅");
        list3.add("商场");
        list3.add("购物中心");
        list3.add("大型超市");
        list3.add("奥特莱斯");
        list3.add("银行");
        list3.add("邮局");
        list3.add("幼儿园");
        list3.add("加油站");
        list3.add("咖啡馆");
        list3.add("手机商店");
        list3.add("图书馆");
        list4 = new ArrayList<>();
        list4.add("小剧场");
        list4.add("博物馆");
        list4.add("剧院");
        list4.add("体育馆");
        list4.add("娱乐中心");
        list4.add("电影院");
        list4.add("酒吧");
        list5 = new ArrayList<>();
        list5.add("医院");
        list5.add("社区医院");
        list5.add("健康中心");
        list5.add("健身房");
        list5.add("跑步道");
        list5.add("娱乐中心");
        list5.add("酒吧");
        list6 = new ArrayList<>();
        list6.add("洗衣房");
        list6.add("壁炉");
        list6.add("微波炉");
        list6.add("电冰箱");
        list6.add("制冷机");
        list6.add("制热机");
        list6.add("洗碗机");
        list6.add("干燥机");
        list6.add("室外厨房");
        list7 = new ArrayList<>();
        list7.add("LOFT公寓");
        list7.add("低密度");
        list7.add("低首付");
        list7.add("低总价");
        list7.add("地铁房");
        list7.add("度假房");
        list7.add("复合地产");
        list7.add("刚需房");
        list7.add("公园房");
        list7.add("湖景房");
        list7.add("豪华居所");
    }

    /**
     * Builds the summary string and the round-trip extras, returns them with result code 1 and
     * closes the screen. The local tag and htag variables shadow the fields of the same name, so
     * the fields keep the values from the launching intent.
     */
    private void getres() {
        String htag1 = "";
        String tag1 = "";
        // Joins the checked texts, each followed by "、", for example "a、b、".
        for (int i = 0; i < housingTag1.size(); i++) {
            tag1 += housingTag1.get(i) + "、";
        }
        // The two-character prefix is put in front, giving for example "0-a、b、".
        tag1 = strTag1 + tag1;
        // Length above 2 means at least one text was appended. In that case the trailing "、" is
        // cut and ";" is added, so "0-a、b、" becomes "0-a、b;". With no selection, "0-" has length 2
        // and the section stays "", so it is left out of the summary.
        if (tag1.length() > 2) {
            htag1 = tag1.substring(0, tag1.length() - 1);
            htag1 += ";";
        }
        String htag2 = "";
        String tag2 = "";
        for (int i = 0; i < housingTag2.size(); i++) {
            tag2 += housingTag2.get(i) + "、";
        }
        tag2 = strTag2 + tag2;
        if (tag2.length() > 2) {
            htag2 = tag2.substring(0, tag2.length() - 1);
            htag2 += ";";
        }
        String htag3 = "";
        String tag3 = "";
        for (int i = 0; i < housingTag3.size(); i++) {
            tag3 += housingTag3.get(i) + "、";
        }
        tag3 = strTag3 + tag3;
        if (tag3.length() > 2) {
            htag3 = tag3.substring(0, tag3.length() - 1);
            htag3 += ";";
        }
        String htag4 = "";
        String tag4 = "";
        for (int i = 0; i < housingTag4.size(); i++) {
            tag4 += housingTag4.get(i) + "、";
        }
        tag4 = strTag4 + tag4;
        if (tag4.length() > 2) {
            htag4 = tag4.substring(0, tag4.length() - 1);
            htag4 += ";";
        }
        String htag5 = "";
        String tag5 = "";
        for (int i = 0; i < housingTag5.size(); i++) {
            tag5 += housingTag5.get(i) + "、";
        }
        tag5 = strTag5 + tag5;
        if (tag5.length() > 2) {
            htag5 = tag5.substring(0, tag5.length() - 1);
            htag5 += ";";
        }
        String htag6 = "";
        String tag6 = "";
        for (int i = 0; i < housingTag6.size(); i++) {
            tag6 += housingTag6.get(i) + "、";
        }
        tag6 = strTag6 + tag6;
        if (tag6.length() > 2) {
            htag6 = tag6.substring(0, tag6.length() - 1);
            htag6 += ";";
        }
        String htag7 = "";
        String tag7 = "";
        for (int i = 0; i < housingTag7.size(); i++) {
            tag7 += housingTag7.get(i) + "、";
        }
        tag7 = strTag7 + tag7;
        if (tag7.length() > 2) {
            htag7 = tag7.substring(0, tag7.length() - 1);
            htag7 += ";";
        }
        // The name and description sections are always included, even when the fields are blank.
        // Only the name gets a trailing ";", because the description comes last.
        String htagname = strTag14 + et_name.getText().toString() + ";";
        String htagdescribe = strTag15 + et_describe.getText().toString();
        // Sections appear in grid order, followed by name and description, for example
        // "0-a、b;2-c;14-n;15-d".
        String htag = htag1 + htag2 + htag3 + htag4 + htag5 + htag6 + htag7 + htagname + htagdescribe;
        Log.i("222", "最后------------------" + htag);
        Intent intent = new Intent();
        intent.putExtra("result", htag);

        intent.putExtra("name", et_name.getText().toString());
        intent.putExtra("describe", et_describe.getText().toString());

        // Serialised checkbox maps in the form that transStringToMap and initgridview read back
        // when passed in again as tag1 to tag7.
        intent.putExtra("tag1", transMapToString(isSelected));
        intent.putExtra("tag2", transMapToString(isSelected2));
        intent.putExtra("tag3", transMapToString(isSelected3));
        intent.putExtra("tag4", transMapToString(isSelected4));
        intent.putExtra("tag5", transMapToString(isSelected5));
        intent.putExtra("tag6", transMapToString(isSelected6));
        intent.putExtra("tag7", transMapToString(isSelected7));

        // Checked texts as JSON arrays, "[]" when empty, which Gson can parse back into the
        // housingTag lists.
        intent.putExtra("housetag1", new Gson().toJson(housingTag1));
        intent.putExtra("housetag2", new Gson().toJson(housingTag2));
        intent.putExtra("housetag3", new Gson().toJson(housingTag3));
        intent.putExtra("housetag4", new Gson().toJson(housingTag4));
        intent.putExtra("housetag5", new Gson().toJson(housingTag5));
        intent.putExtra("housetag6", new Gson().toJson(housingTag6));
        intent.putExtra("housetag7", new Gson().toJson(housingTag7));
        // The caller receives result code 1 with these extras. The activity closes right after, so
        // no further taps reach the grids.
        this.setResult(1, intent);
        finish();
    }
}
