/*
 * Lets the user tick tags in seven fixed categories and edit a name and description, restoring an
 * earlier choice and returning the new one to the calling screen. onCreate reads the earlier state
 * from intent extras: the text fields, per-category selection strings, JSON label lists and
 * tagstr, a JSON list of HousingTagBean. It then calls initView, which builds the option lists,
 * derives default ticks from tagstr, attaches one adapter per grid and overlays any passed-in
 * selection. Each grid click flips a checkbox, records the position in that adapter's shared
 * selection map and adds or removes the label in housingTagN. Tapping the right-hand title text
 * runs getres, which packs everything into result extras and finishes.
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

import butterknife.ButterKnife;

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
import com.eldalin.buyer.ob.HouseInfoBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * 完善信息
 */
public class PublishHoursePerfect2Activity extends BaseFragmentActivity {


    /**
     * One adapter per grid; each exposes its checked positions through static
     * getIsSelected/setIsSelected, so the selection is reached by class, not by adapter instance.
     */
    private SearchAdapter adapter;
    private Search2Adapter adapter2;
    private Search3Adapter adapter3;
    private Search4Adapter adapter4;
    private Search5Adapter adapter5;
    private Search6Adapter adapter6;
    private Search7Adapter adapter7;
    /**
     * Option labels filled by initdata; a label's index in listN is the key used for it in every
     * selection map of that category.
     */
    private ArrayList<String> list1;   //周围环境
    private ArrayList<String> list2;   //社区服务
    private ArrayList<String> list3;   //生活配套
    private ArrayList<String> list4;  //社区活动
    private ArrayList<String> list5;  //本地医疗
    private ArrayList<String> list6;  //家电设施
    private ArrayList<String> list7;  //社区特色

    /**
     * Labels currently ticked in category N, in tick order; getres joins them. initgridview may
     * replace each with TagTypeListN or with a list parsed from the housingTagN extra.
     */
    private List<String> housingTag1 = new ArrayList<>();
    private List<String> housingTag2 = new ArrayList<>();
    private List<String> housingTag3 = new ArrayList<>();
    private List<String> housingTag4 = new ArrayList<>();
    private List<String> housingTag5 = new ArrayList<>();
    private List<String> housingTag6 = new ArrayList<>();
    private List<String> housingTag7 = new ArrayList<>();
    /**
     * Prefixes mirror the type numbers getschool reads from HousingTagBean (0 to 6 for the
     * categories, 14 and 15 for name and description), so getres writes each category under the
     * same number.
     */
    private String strTag1 = "0-";  //周围环境
    private String strTag2 = "1-";   //社区服务
    private String strTag3 = "2-";   //生活配套
    private String strTag4 = "3-";   //社区活动
    private String strTag5 = "4-";   //本地医疗
    private String strTag6 = "5-";   //家电设施
    private String strTag7 = "6-";    //社区特色
    private String strTag14 = "14-";  //名称
    private String strTag15 = "15-";  //描述
    /**
     * Selection maps from the caller in transMapToString form, e.g. "0'true^3'false"; initgridview
     * treats an empty string as no earlier selection.
     */
    private String tag1 = "";
    private String tag2 = "";
    private String tag3 = "";
    private String tag4 = "";
    private String tag5 = "";
    private String tag6 = "";
    private String tag7 = "";
    /**
     * JSON arrays of ticked labels from the caller; when non-empty they replace housingTagN.
     */
    private String htag1 = "";
    private String htag2 = "";
    private String htag3 = "";
    private String htag4 = "";
    private String htag5 = "";
    private String htag6 = "";
    private String htag7 = "";
    private String name = "";
    private String describe = "";
    private String nname = "";   //社区名称
    private String ndescribe = "";  //社区描述
    /**
     * Content of the last tag in Taglist whose type is N-1, labels joined by "、"; stays empty if
     * no such tag exists.
     */
    private String TagType1 = "";
    private String TagType2 = "";
    private String TagType3 = "";
    private String TagType4 = "";
    private String TagType5 = "";
    private String TagType6 = "";
    private String TagType7 = "";
    /**
     * TagTypeN split into labels by getschool; initView creates them empty first so later loops
     * can run when a type is missing.
     */
    private List<String> TagTypeList1;
    private List<String> TagTypeList2;
    private List<String> TagTypeList3;
    private List<String> TagTypeList4;
    private List<String> TagTypeList5;
    private List<String> TagTypeList6;
    private List<String> TagTypeList7;
    //初始化
    private HashMap<Integer, Boolean> InitSelected = new HashMap<>();
    private HashMap<Integer, Boolean> InitSelected2 = new HashMap<>();
    private HashMap<Integer, Boolean> InitSelected3 = new HashMap<>();
    private HashMap<Integer, Boolean> InitSelected4 = new HashMap<>();
    private HashMap<Integer, Boolean> InitSelected5 = new HashMap<>();
    private HashMap<Integer, Boolean> InitSelected6 = new HashMap<>();
    private HashMap<Integer, Boolean> InitSelected7 = new HashMap<>();
    //从上个页面带过来的值
    private String tagstr = "";
    /**
     * After any click in grid N this points at the same map object the adapter holds, so getres
     * serialises the live selection.
     */
    private HashMap<Integer, Boolean> isSelected = new HashMap<>();  //要传到上个页面的hashmap
    /**
     * String keys and values as parsed by transStringToMap, before conversion to Integer and
     * Boolean.
     */
    private HashMap<String, String> isSelectedstring = new HashMap<>();  //字符串转成hashmap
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
     * Saved tags parsed from tagstr; empty when tagstr is missing, empty or the text "null".
     */
    private ArrayList<HouseInfoBean.HousingTagBean> Taglist; //标签列表
    /**
     * Package-private so the generated ViewBinder can assign them; they are null until bind and
     * after unbind.
     */
    MyGridView gridview1;
    MyGridView gridview2;
    MyGridView gridview3;
    MyGridView gridview4;
    MyGridView gridview5;
    MyGridView gridview6;
    MyGridView gridview7;
    TextView et_name;
    TextView et_describe;
    ImageView imgLeft;
    TextView textMid;
    TextView text_right;
    RelativeLayout rl_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_hourse_perfect);
        ButterKnife.bind(this);
        // Each extra is cast to String; initView and initgridview call isEmpty on name, describe,
        // tagN and htagN, so the caller has to supply every one of them, with an empty string
        // meaning none.
        name = (String) getIntent().getExtras().get("name");
        describe = (String) getIntent().getExtras().get("describe");
        tag1 = (String) getIntent().getExtras().get("tag1");
        tag2 = (String) getIntent().getExtras().get("tag2");
        tag3 = (String) getIntent().getExtras().get("tag3");
        tag4 = (String) getIntent().getExtras().get("tag4");
        tag5 = (String) getIntent().getExtras().get("tag5");
        tag6 = (String) getIntent().getExtras().get("tag6");
        tag7 = (String) getIntent().getExtras().get("tag7");
        htag1 = (String) getIntent().getExtras().get("housingTag1");
        htag2 = (String) getIntent().getExtras().get("housingTag2");
        htag3 = (String) getIntent().getExtras().get("housingTag3");
        htag4 = (String) getIntent().getExtras().get("housingTag4");
        htag5 = (String) getIntent().getExtras().get("housingTag5");
        htag6 = (String) getIntent().getExtras().get("housingTag6");
        htag7 = (String) getIntent().getExtras().get("housingTag7");
        tagstr = (String) getIntent().getExtras().get("tagstr");
        Log.i("222","tag---------"+tagstr);
        // A null, empty or literal "null" tagstr all lead to an empty Taglist, so getschool finds
        // no saved tags.
        if(tagstr!=null&&!tagstr.isEmpty()&&!tagstr.equals("null")){
            Log.i("222","进来了2222----");
            // The anonymous TypeToken subclass keeps the generic element type that erasure would
            // lose, so Gson builds HousingTagBean objects instead of maps.
            Type type3 = new TypeToken<ArrayList<HouseInfoBean.HousingTagBean>>() {
            }.getType();
            Taglist = new Gson().fromJson(tagstr, type3);//将json字符串转为标签列表
        }else{
            Log.i("222","进来了1111----");
            Taglist = new ArrayList<>();
        }


        // Must run after Taglist is set, because getschool inside initView reads it.
        initView();
    }

    // 初始化view
    @Override
    public void initView() {
        rl_title.setBackgroundColor(getResources().getColor(R.color.homeTitle));
        // Shows the caller's text first; getschool may overwrite it with type 14 or 15 content
        // from tagstr.
        if(!name.isEmpty()){
            et_name.setText(name);
        }
        if(!describe.isEmpty()){
            et_describe.setText(describe);
        }
        // Fresh empty lists so getschool's matching loops and initgridview's fallback work even
        // when tagstr has no tag of that type.
        TagTypeList1 = new ArrayList<>();
        TagTypeList2 = new ArrayList<>();
        TagTypeList3 = new ArrayList<>();
        TagTypeList4 = new ArrayList<>();
        TagTypeList5 = new ArrayList<>();
        TagTypeList6 = new ArrayList<>();
        TagTypeList7 = new ArrayList<>();
        // Order matters: initdata fills the option lists, getschool needs them to size and match
        // the default maps, the adapters wrap the lists, and initgridview notifies the adapters,
        // so it comes after setAdapter.
        initdata();
        getschool();
        adapter = new SearchAdapter(this, list1);
        adapter2 = new Search2Adapter(this, list2);
        adapter3 = new Search3Adapter(this, list3);
        adapter4 = new Search4Adapter(this, list4);
        adapter5 = new Search5Adapter(this, list5);
        adapter6 = new Search6Adapter(this, list6);
        adapter7 = new Search7Adapter(this, list7);
        gridview1.setAdapter(adapter);
        gridview2.setAdapter(adapter2);
        gridview3.setAdapter(adapter3);
        gridview4.setAdapter(adapter4);
        gridview5.setAdapter(adapter5);
        gridview6.setAdapter(adapter6);
        gridview7.setAdapter(adapter7);
        initgridview();
        gridview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The label is read from the row's tv view, so housingTag1 holds display text
                // while the adapter map holds positions.
                TextView text = (TextView) gridview1.getChildAt(position).findViewById(R.id.tv);
                CheckBox cb = (CheckBox) gridview1.getChildAt(position).findViewById(R.id.cb);
                // The checkbox is flipped first and its new state then stored under the clicked
                // position in the adapter's shared map.
                cb.toggle();
                SearchAdapter.getIsSelected().put(position, cb.isChecked());
                isSelected = SearchAdapter.getIsSelected();
                try {
                    if (cb.isChecked()) {
                        // Ticking appends the label; unticking uses List.remove(Object), which
                        // drops the first equal entry and does nothing when it is absent.
                        housingTag1.add(text.getText().toString() + "");
                    } else {
                        housingTag1.remove(text.getText().toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Redraws the grid so every checkbox reflects the shared map again.
                adapter.notifyDataSetChanged();
            }
        });
        // Grids 2 to 7 repeat the same handler, each with its own adapter class, map and
        // housingTag list.
        gridview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView text = (TextView) gridview2.getChildAt(position).findViewById(R.id.tv);
                CheckBox cb = (CheckBox) gridview2.getChildAt(position).findViewById(R.id.cb);
                cb.toggle();
                Search2Adapter.getIsSelected().put(position, cb.isChecked());
                isSelected2 = Search2Adapter.getIsSelected();
                try {
                    if (cb.isChecked()) {
                        housingTag2.add(text.getText().toString());
                    } else {
                        housingTag2.remove(text.getText().toString());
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
                TextView text = (TextView) gridview3.getChildAt(position).findViewById(R.id.tv);
                CheckBox cb = (CheckBox) gridview3.getChildAt(position).findViewById(R.id.cb);
                cb.toggle();
                Search3Adapter.getIsSelected().put(position, cb.isChecked());
                isSelected3 = Search3Adapter.getIsSelected();
                try {
                    if (cb.isChecked()) {
                        housingTag3.add(text.getText().toString());
                    } else {
                        housingTag3.remove(text.getText().toString());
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
                TextView text = (TextView) gridview4.getChildAt(position).findViewById(R.id.tv);
                CheckBox cb = (CheckBox) gridview4.getChildAt(position).findViewById(R.id.cb);
                cb.toggle();
                Search4Adapter.getIsSelected().put(position, cb.isChecked());
                isSelected4 = Search4Adapter.getIsSelected();
                try {
                    if (cb.isChecked()) {
                        housingTag4.add(text.getText().toString());
                    } else {
                        housingTag4.remove(text.getText().toString());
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
                TextView text = (TextView) gridview5.getChildAt(position).findViewById(R.id.tv);
                CheckBox cb = (CheckBox) gridview5.getChildAt(position).findViewById(R.id.cb);
                cb.toggle();
                Search5Adapter.getIsSelected().put(position, cb.isChecked());
                isSelected5 = Search5Adapter.getIsSelected();
                try {
                    if (cb.isChecked()) {
                        housingTag5.add(text.getText().toString());
                    } else {
                        housingTag5.remove(text.getText().toString());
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
                TextView text = (TextView) gridview6.getChildAt(position).findViewById(R.id.tv);
                CheckBox cb = (CheckBox) gridview6.getChildAt(position).findViewById(R.id.cb);
                cb.toggle();
                Search6Adapter.getIsSelected().put(position, cb.isChecked());
                isSelected6 = Search6Adapter.getIsSelected();
                try {
                    if (cb.isChecked()) {
                        housingTag6.add(text.getText().toString());
                    } else {
                        housingTag6.remove(text.getText().toString());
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
                TextView text = (TextView) gridview7.getChildAt(position).findViewById(R.id.tv);
                CheckBox cb = (CheckBox) gridview7.getChildAt(position).findViewById(R.id.cb);
                cb.toggle();
                Search7Adapter.getIsSelected().put(position, cb.isChecked());
                isSelected7 = Search7Adapter.getIsSelected();
                try {
                    if (cb.isChecked()) {
                        housingTag7.add(text.getText().toString());
                    } else {
                        housingTag7.remove(text.getText().toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                adapter7.notifyDataSetChanged();
            }
        });
    }

    /**
     * hashmap转字符串
     *
     * @param map
     * @return
     */
    public static String transMapToString(Map map) {
        // Writes key'value pairs joined by "^", in the map's iteration order. Example: {0=true,
        // 3=false} gives "0'true^3'false"; a null value leaves nothing after the quote, and an
        // empty map gives "".
        Map.Entry entry;
        StringBuffer sb = new StringBuffer();
        for (Iterator iterator = map.entrySet().iterator(); iterator.hasNext(); ) {
            entry = (Map.Entry) iterator.next();
            // The "^" is added only when another entry follows, so the result never ends with a
            // separator.
            sb.append(entry.getKey().toString()).append("'").append(entry.getValue() == null ? "" :
                    entry.getValue().toString()).append(iterator.hasNext() ? "^" : "");
        }
        return sb.toString();
    }

    /**
     * 字符串转hashmap
     *
     * @param str
     * @return
     */
    public static HashMap transStringToMap(String str) {
        // Reverses transMapToString, but returns String keys and values in a raw HashMap. Example:
        // "0'true^3'false" gives {"0"="true", "3"="false"}; "" gives an empty map.
        HashMap map = new HashMap();
        StringTokenizer items;  //用来分割 "'"，外层按 '^' 分割
        // The body builds a tokenizer for one "^" record; the loop's update step then puts its
        // first token as key and its second as value, or null when the record has no quote.
        // StringTokenizer skips empty tokens, so "a^^b" yields two records.
        for (StringTokenizer record = new StringTokenizer(str, "^"); record.hasMoreTokens(); map.put(items.nextToken(), items.hasMoreTokens() ? (items.nextToken()) : null)) {
            items = new StringTokenizer(record.nextToken(), "'");

        }
        return map;
    }

    /**
     * Per category, a non-empty tagN restores the exact position-to-ticked map passed back by the
     * caller; otherwise the defaults from getschool apply and TagTypeListN becomes the
     * ticked-label list. A non-empty htagN then replaces the label list in either case. Last, each
     * non-empty map is handed to its adapter.
     */
    private void initgridview() {

        //list1   0
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        if (!tag1.isEmpty()) {
            isSelectedstring = transStringToMap(tag1);  //字符串转成hashmap
            if (isSelectedstring.size() > 0) {
                for (String i : isSelectedstring.keySet()) {
                    // Integer.valueOf throws NumberFormatException on a non-numeric key;
                    // parseBoolean gives true only for "true" in any case, and false for anything
                    // else including null. Example: "2'true^5'x" puts 2=true and 5=false.
                    Integer ss = Integer.valueOf(i);
                    Boolean bb = Boolean.parseBoolean(isSelectedstring.get(i));
                    isSelected.put(ss, bb);
                }
            }
        } else {
            // This shares the InitSelected object rather than copying it, so the adapter and this
            // field see the same map after setIsSelected.
            isSelected = InitSelected;
            // housingTag1 becomes the TagTypeList1 object itself, so clicks edit it, and saved
            // labels that match no option stay in it and reach getres.
            housingTag1 = TagTypeList1;
        }
        if (!htag1.isEmpty()) {
            // When htag1 is given it wins over both branches above; in the tag1 branch housingTag1
            // otherwise keeps its empty initial list.
            housingTag1 = new Gson().fromJson(htag1, type);//将json字符串转为字符串列表
        }
        //list2  1
        if (!tag2.isEmpty()) {
            isSelectedstring2 = transStringToMap(tag2);
            if (isSelectedstring2.size() > 0) {
                for (String i : isSelectedstring2.keySet()) {
                    Integer ss = Integer.valueOf(i);
                    Boolean bb = Boolean.parseBoolean(isSelectedstring2.get(i));
                    isSelected2.put(ss, bb);
                }
            }
        } else {
            isSelected2 = InitSelected2;
            housingTag2 = TagTypeList2;
        }
        if (!htag2.isEmpty()) {
            housingTag2 = new Gson().fromJson(htag2, type);//将json字符串转为字符串列表
        }
        //list3  2
        if (!tag3.isEmpty()) {
            isSelectedstring3 = transStringToMap(tag3);
            if (isSelectedstring3.size() > 0) {
                for (String i : isSelectedstring3.keySet()) {
                    Integer ss = Integer.valueOf(i);
                    Boolean bb = Boolean.parseBoolean(isSelectedstring3.get(i));
                    isSelected3.put(ss, bb);
                }
            }
        } else {
            isSelected3 = InitSelected3;
            housingTag3 = TagTypeList3;
        }
        if (!htag3.isEmpty()) {
            housingTag3 = new Gson().fromJson(htag3, type);//将json字符串转为字符串列表
        }
        //list4  3
        if (!tag4.isEmpty()) {
            isSelectedstring4 = transStringToMap(tag4);
            if (isSelectedstring4.size() > 0) {
                for (String i : isSelectedstring4.keySet()) {
                    Integer ss = Integer.valueOf(i);
                    Boolean bb = Boolean.parseBoolean(isSelectedstring4.get(i));
                    isSelected4.put(ss, bb);
                }
            }
        } else {
            isSelected4 = InitSelected4;
            housingTag4 = TagTypeList4;
        }
        if (!htag4.isEmpty()) {
            housingTag4 = new Gson().fromJson(htag4, type);//将json字符串转为字符串列表
        }
        //list5  4
        if (!tag5.isEmpty()) {
            isSelectedstring5 = transStringToMap(tag5);
            if (isSelectedstring5.size() > 0) {
                for (String i : isSelectedstring5.keySet()) {
                    Integer ss = Integer.valueOf(i);
                    Boolean bb = Boolean.parseBoolean(isSelectedstring5.get(i));
                    isSelected5.put(ss, bb);
                }
            }
        } else {
            isSelected5 = InitSelected5;
            housingTag5 = TagTypeList5;
        }
        if (!htag5.isEmpty()) {
            housingTag5 = new Gson().fromJson(htag5, type);//将json字符串转为字符串列表
        }
        //list6  5
        if (!tag6.isEmpty()) {
            isSelectedstring6 = transStringToMap(tag6);
            if (isSelectedstring6.size() > 0) {
                for (String i : isSelectedstring6.keySet()) {
                    Integer ss = Integer.valueOf(i);
                    Boolean bb = Boolean.parseBoolean(isSelectedstring6.get(i));
                    isSelected6.put(ss, bb);
                }
            }
        } else {
            isSelected6 = InitSelected6;
            housingTag6 = TagTypeList6;
        }
        if (!htag6.isEmpty()) {
            housingTag6 = new Gson().fromJson(htag6, type);//将json字符串转为字符串列表
        }
        //list7  6
        if (!tag7.isEmpty()) {
            isSelectedstring7 = transStringToMap(tag7);
            if (isSelectedstring7.size() > 0) {
                for (String i : isSelectedstring7.keySet()) {
                    Integer ss = Integer.valueOf(i);
                    Boolean bb = Boolean.parseBoolean(isSelectedstring7.get(i));
                    isSelected7.put(ss, bb);
                }
            }
        } else {
            isSelected7 = InitSelected7;
            housingTag7 = TagTypeList7;
        }
        if (!htag7.isEmpty()) {
            housingTag7 = new Gson().fromJson(htag7, type);//将json字符串转为字符串列表
        }

        // Only a non-empty map replaces the adapter's map, so an empty one leaves the adapter
        // holding whatever map it had before.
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

    // 刷新数据
    @Override
    public void refreshData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the generated binder.
        ButterKnife.unbind(this);
    }

    /**
     * Reached from the binder's listeners; the left image closes without setting a result, the
     * right-hand text builds and returns one, and any other id does nothing.
     */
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
     * Fixed labels per category; a label's index is its key in the selection maps, so reordering
     * these lists changes which labels earlier tagN strings tick.
     */
    private void initdata() {

        //初始化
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

    private void getschool() {
        // Runs first so every option position has a false entry before saved labels are set to
        // true.
        inittag();
        if (Taglist.size() > 0) {
            for (int j = 0; j < Taglist.size(); j++) {
                // Each type is checked separately, so a later tag of the same type overwrites an
                // earlier one, and types other than 0 to 6, 14 and 15 are ignored.
                if (Taglist.get(j).getType() == 14) {  //名称
                    nname = Taglist.get(j).getContent();
                }
                if (Taglist.get(j).getType() == 15) {  //描述
                    ndescribe = Taglist.get(j).getContent();
                }

                if (Taglist.get(j).getType() == 0) {
                    TagType1 = Taglist.get(j).getContent();
                }
                if (Taglist.get(j).getType() == 1) {
                    TagType2 = Taglist.get(j).getContent();
                }
                if (Taglist.get(j).getType() == 2) {
                    TagType3 = Taglist.get(j).getContent();
                }
                if (Taglist.get(j).getType() == 3) {
                    TagType4 = Taglist.get(j).getContent();
                }
                if (Taglist.get(j).getType() == 4) {
                    TagType5 = Taglist.get(j).getContent();
                }
                if (Taglist.get(j).getType() == 5) {
                    TagType6 = Taglist.get(j).getContent();
                }
                if (Taglist.get(j).getType() == 6) {
                    TagType7 = Taglist.get(j).getContent();
                }
            }
        }
        if (!TagType1.isEmpty()) {
            // Example: "湖泊、公园" becomes ["湖泊", "公园"]; it is copied into an ArrayList because
            // Arrays.asList is fixed-size and this list may later become housingTag1 and be edited
            // by clicks.
            List<String> asList = Arrays.asList(TagType1.split("、"));
            TagTypeList1 = new ArrayList<String>(asList);
        }
        if (!TagType2.isEmpty()) {
            List<String> asList = Arrays.asList(TagType2.split("、"));
            TagTypeList2 = new ArrayList<String>(asList);
        }
        if (!TagType3.isEmpty()) {
            List<String> asList = Arrays.asList(TagType3.split("、"));
            TagTypeList3 = new ArrayList<String>(asList);
        }
        if (!TagType4.isEmpty()) {
            List<String> asList = Arrays.asList(TagType4.split("、"));
            TagTypeList4 = new ArrayList<String>(asList);
        }
        if (!TagType5.isEmpty()) {
            List<String> asList = Arrays.asList(TagType5.split("、"));
            TagTypeList5 = new ArrayList<String>(asList);
        }
        if (!TagType6.isEmpty()) {
            List<String> asList = Arrays.asList(TagType6.split("、"));
            TagTypeList6 = new ArrayList<String>(asList);
        }
        if (!TagType7.isEmpty()) {
            List<String> asList = Arrays.asList(TagType7.split("、"));
            TagTypeList7 = new ArrayList<String>(asList);
        }
        // Matching is by lookup: each saved tag ticks the option with the same label. Example:
        // saved "湖泊、溪流" ticks 0 and 1, and saved "公园" alone ticks 3. Saved tags that match no
        // option tick nothing.
        for (int i = 0; i < TagTypeList1.size(); i++) {
            if (list1.contains(TagTypeList1.get(i))) {
                InitSelected.put(list1.indexOf(TagTypeList1.get(i)), true);
            }
        }
        // Categories 2 to 7 are matched the same way against their own option lists.
        for (int i = 0; i < TagTypeList2.size(); i++) {
            if (list2.contains(TagTypeList2.get(i))) {
                InitSelected2.put(list2.indexOf(TagTypeList2.get(i)), true);
            }
        }
        for (int i = 0; i < TagTypeList3.size(); i++) {
            if (list3.contains(TagTypeList3.get(i))) {
                InitSelected3.put(list3.indexOf(TagTypeList3.get(i)), true);
            }
        }
        for (int i = 0; i < TagTypeList4.size(); i++) {
            if (list4.contains(TagTypeList4.get(i))) {
                InitSelected4.put(list4.indexOf(TagTypeList4.get(i)), true);
            }
        }
        for (int i = 0; i < TagTypeList5.size(); i++) {
            if (list5.contains(TagTypeList5.get(i))) {
                InitSelected5.put(list5.indexOf(TagTypeList5.get(i)), true);
            }
        }
        for (int i = 0; i < TagTypeList6.size(); i++) {
            if (list6.contains(TagTypeList6.get(i))) {
                InitSelected6.put(list6.indexOf(TagTypeList6.get(i)), true);
            }
        }
        for (int i = 0; i < TagTypeList7.size(); i++) {
            if (list7.contains(TagTypeList7.get(i))) {
                InitSelected7.put(list7.indexOf(TagTypeList7.get(i)), true);
            }
        }
        // Name and description from tagstr override the values set from the intent extras in
        // initView.
        if (!nname.isEmpty()) {
            et_name.setText(nname);
        }
        if (!ndescribe.isEmpty()) {
            et_describe.setText(ndescribe);
        }
    }

    private void inittag() {

        // One false entry per option position, so each default map has a key for every position
        // even when nothing is ticked.
        for (int i = 0; i < list1.size(); i++) {
            InitSelected.put(i, false);
        }
        for (int i = 0; i < list2.size(); i++) {
            InitSelected2.put(i, false);
        }
        for (int i = 0; i < list3.size(); i++) {
            InitSelected3.put(i, false);
        }
        for (int i = 0; i < list4.size(); i++) {
            InitSelected4.put(i, false);
        }
        for (int i = 0; i < list5.size(); i++) {
            InitSelected5.put(i, false);
        }
        for (int i = 0; i < list6.size(); i++) {
            InitSelected6.put(i, false);
        }
        for (int i = 0; i < list7.size(); i++) {
            InitSelected7.put(i, false);
        }
    }

    /**
     * Builds "N-label、label;" for each category with at least one label, then
     * "14-name;15-describe". Example: housingTag1 ["湖泊", "公园"] gives res1 "湖泊、公园、", then
     * "0-湖泊、公园、", and trimming the last "、" and adding ";" gives "0-湖泊、公园;".
     */
    private void getres() {
        String res1 = "";
        for (int i = 0; i < housingTag1.size(); i++) {
            res1 = res1 + housingTag1.get(i) + "、";
        }
        String res11 = strTag1 + res1;
        // An empty list leaves just the two-character prefix, so length 2 yields "" and the
        // category is left out entirely.
        res11 = res11.length() > 2 ? res11.substring(0, res11.length() - 1) + ";" : "";
        String res2 = "";
        for (int i = 0; i < housingTag2.size(); i++) {
            res2 = res2 + housingTag2.get(i) + "、";
        }
        String res12 = strTag2 + res2;
        res12 = res12.length() > 2 ? res12.substring(0, res12.length() - 1) + ";" : "";
        String res3 = "";
        for (int i = 0; i < housingTag3.size(); i++) {
            res3 = res3 + housingTag3.get(i) + "、";
        }
        String res13 = strTag3 + res3;
        res13 = res13.length() > 2 ? res13.substring(0, res13.length() - 1) + ";" : "";
        String res4 = "";
        for (int i = 0; i < housingTag4.size(); i++) {
            res4 = res4 + housingTag4.get(i) + "、";
        }
        String res14 = strTag4 + res4;
        res14 = res14.length() > 2 ? res14.substring(0, res14.length() - 1) + ";" : "";
        String res5 = "";
        for (int i = 0; i < housingTag5.size(); i++) {
            res5 = res5 + housingTag5.get(i) + "、";
        }
        String res15 = strTag5 + res5;
        res15 = res15.length() > 2 ? res15.substring(0, res15.length() - 1) + ";" : "";
        String res6 = "";
        for (int i = 0; i < housingTag6.size(); i++) {
            res6 = res6 + housingTag6.get(i) + "、";
        }
        String res16 = strTag6 + res6;
        res16 = res16.length() > 2 ? res16.substring(0, res16.length() - 1) + ";" : "";
        String res7 = "";
        for (int i = 0; i < housingTag7.size(); i++) {
            res7 = res7 + housingTag7.get(i) + "、";
        }
        String res17 = strTag7 + res7;
        res17 = res17.length() > 2 ? res17.substring(0, res17.length() - 1) + ";" : "";
        // Name and description are always appended, so with no tags and empty fields the result is
        // "14-;15-".
        String res18 = strTag14 + et_name.getText().toString() + ";" + strTag15 + et_describe.getText().toString();
        String result = res11 + res12 + res13 + res14 + res15 + res16 + res17 + res18;
        Log.i("222", "最后------------------" + result);
        Intent intent = new Intent();
        intent.putExtra("result", result);
        intent.putExtra("name", et_name.getText().toString());
        intent.putExtra("describe", et_describe.getText().toString());
        // The live selection maps go back in transMapToString form under tagN, and the label lists
        // go as JSON arrays under housetagN.
        intent.putExtra("tag1", transMapToString(isSelected));
        intent.putExtra("tag2", transMapToString(isSelected2));
        intent.putExtra("tag3", transMapToString(isSelected3));
        intent.putExtra("tag4", transMapToString(isSelected4));
        intent.putExtra("tag5", transMapToString(isSelected5));
        intent.putExtra("tag6", transMapToString(isSelected6));
        intent.putExtra("tag7", transMapToString(isSelected7));
        intent.putExtra("housetag1", new Gson().toJson(housingTag1));
        intent.putExtra("housetag2", new Gson().toJson(housingTag2));
        intent.putExtra("housetag3", new Gson().toJson(housingTag3));
        intent.putExtra("housetag4", new Gson().toJson(housingTag4));
        intent.putExtra("housetag5", new Gson().toJson(housingTag5));
        intent.putExtra("housetag6", new Gson().toJson(housingTag6));
        intent.putExtra("housetag7", new Gson().toJson(housingTag7));
        // Result code 1 carries the intent back to the calling screen; finish then closes this
        // one.
        setResult(1, intent);
        finish();
    }
}
