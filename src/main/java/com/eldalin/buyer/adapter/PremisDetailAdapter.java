/*
 * Feeds a list for a premises detail screen with three tabs, picked by pageIndex, all built from
 * one PremisDetailData. Tab 1 lists the style houses in hourseArray, tab 3 lists the houses in
 * samePremis, and tab 2 shows a map row, then one row per nearby item, then an intro row. setData
 * and setSelectedIndex both call notifyDataSetChanged, after which getCount, getItemViewType and
 * getView read the same bufData and pageIndex, so the row count, the type given to each position
 * and the view built for it stay in step. The map row is inflated once and handed back on every
 * bind rather than recycled, and mapBound limits the map set-up to once per setData.
 */
package com.eldalin.buyer.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.eldalin.buyer.R;
import com.eldalin.buyer.ob.House;
import com.eldalin.buyer.ob.ItemData;
import com.eldalin.buyer.ob.PremisDetailData;
import com.eldalin.buyer.ob.StyleHourse;
import com.eldalin.buyer.tabfragment.tab1.MapAct;
import com.eldalin.buyer.tool.AsynImageLoadTool;
import com.eldalin.buyer.tool.StringTool;

public class PremisDetailAdapter extends BaseAdapter {

    /**
     * Null until setData is first called; getCount returns 0 while it is null, so no row is built
     * before data arrives.
     */
    private PremisDetailData bufData;
    /**
     * Selected tab, expected to be one of the TAB_INDEX values; any other value gives a count of
     * 0.
     */
    private int pageIndex = 1;
    /**
     * View type ids. The list keeps one recycle bin per type and uses these as bin indices, so
     * each must stay in 0 to getViewTypeCount() - 1, which is 0 to 5 here.
     */
    final int TYPE_1 = 0;
    final int TYPE_2 = 1;
    final int TYPE_3 = 2;
    final int TYPE_4 = 3;
    final int TYPE_5 = 4;
    final int TYPE_6 = 5;

    /**
     * Tab ids stored in pageIndex; callers pass these to setSelectedIndex.
     */
    public static final int TAB_INDEX_1 = 1;
    public static final int TAB_INDEX_2 = 2;
    public static final int TAB_INDEX_3 = 3;
    /**
     * The single map row view. It holds mapView and is returned for every bind of tab 2 position
     * 0.
     */
    private View mapCell;
    public MapView mapView;
    private Context mContext;
    private DisplayImageOptions imgloadop;
    private boolean SHOW_ALL;
    /**
     * True once getMapAsync has been requested for the current bufData; setData clears it.
     */
    private boolean mapBound;

    /**
     * Inflates the map row up front, so the same MapView is kept across binds instead of a new one
     * per getView. One set of cached image options is built here and shared by the tab 1 and tab 3
     * rows.
     */
    public PremisDetailAdapter(Context context) {
        mapCell = View.inflate(context, R.layout.cell_premis_map, null);
        if (mapView == null) {
            mapView = (MapView)mapCell.findViewById(R.id.cell_premis_map);
        }
        pageIndex = 1;
        mContext = context;
        imgloadop = AsynImageLoadTool.getOPWithCache(true, context);
    }

    /**
     * Replaces the data and clears mapBound, so the next bind of the map row adds a marker and
     * click listener for the new location before the list refreshes.
     */
    public void setData(PremisDetailData data) {
        bufData = data;
        mapBound = false;
        TextView tx = (TextView) mapCell.findViewById(R.id.cell_old_house_intro_detail);
        Button lookMoreBtn = (Button)mapCell.findViewById(R.id.cell_old_house_intro_lookMore_btn);
        notifyDataSetChanged();
    }

    /**
     * Switching tab changes both the count and the types, so the list must be told to rebuild.
     */
    public void setSelectedIndex(int index) {
        pageIndex = index;
        notifyDataSetChanged();
    }

    public int getPageIndex(){
        return pageIndex;
    }

    /**
     * Tabs 1 and 3 always report at least one row: an empty list counts as 1, so one blank
     * placeholder row appears. Tab 2 is the map, the nearby rows and the intro, 2 + size; with 3
     * nearby items that is 5 rows, and with none it is 2.
     */
    @Override
    public int getCount() {
        int count = 0;
        if (pageIndex == TAB_INDEX_1 && bufData != null){
            int demtSize = bufData.hourseArray.size();
            if (demtSize == 0){
                demtSize = 1;
            }
            count = demtSize;
        }else if (pageIndex == TAB_INDEX_2 && bufData != null){
            if (bufData.nearByArray.size() == 0){
                count = 2;
            }else {
                count = 2 + bufData.nearByArray.size();
            }
        }else if (pageIndex == TAB_INDEX_3 && bufData != null){
            int demtSize = bufData.samePremis.size();
            if (demtSize == 0){
                demtSize = 1;
            }
            count = demtSize;
        }
        return count;
    }

    @Override
    public int getViewTypeCount() {
        // One slot for each of TYPE_1 to TYPE_6.
        return 6;
    }

    /**
     * Reads bufData without a null check, so it relies on getCount returning 0 until setData has
     * run. In tab 2 the last row is nearby size + 1: with 3 nearby items position 0 is TYPE_2, 1
     * to 3 are TYPE_3 and 4 is TYPE_4; with none, position 1 is the intro. Empty lists in tabs 1
     * and 3 give TYPE_6.
     */
    @Override
    public int getItemViewType(int position) {
        if (pageIndex == TAB_INDEX_1){
            if (bufData.hourseArray.size() == 0){
                return TYPE_6;
            }
            return TYPE_1;
        }else if (pageIndex == TAB_INDEX_2){
            if (position == 0){
                return TYPE_2;
            }else if (position == bufData.nearByArray.size() + 1){
                    return TYPE_4;
            }else {
                return TYPE_3;
            }
        }else if (pageIndex == TAB_INDEX_3){
            if (bufData.samePremis.size() == 0){
                return TYPE_6;
            }
            return TYPE_5;
        }
        // Only reached for an unknown pageIndex, where getCount is 0.
        return TYPE_3;
    }

    /**
     * Rows are addressed only by position; no item object or id is exposed.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // The empty-list placeholder is a fresh plain View each time, ignoring convertView, so the
        // empty tab shows one blank row.
        if (type == TYPE_6){
            return new View(mContext);
        }
        if (pageIndex == TAB_INDEX_1){
            if (type == TYPE_1){
                StyleHouseHolder holder1;
                // The list only passes back a view of the same type, so a non-null convertView
                // here carries a StyleHouseHolder tag.
                if (convertView == null){
                    convertView = View.inflate(mContext,R.layout.cell_style_hourse,null);
                    holder1 = new StyleHouseHolder();
                    holder1.imgView = (ImageView)convertView.findViewById(R.id.cell_style_house_img);
                    holder1.titleTx   = (TextView) convertView.findViewById(R.id.cell_style_house_title);
                    holder1.categoryTx      = (TextView) convertView.findViewById(R.id.cell_style_house_category);
                    holder1.areaTx     = (TextView) convertView.findViewById(R.id.cell_style_house_area);

                    holder1.rmbTx   = (TextView) convertView.findViewById(R.id.cell_style_house_rmb);
                    holder1.dolTx      = (TextView) convertView.findViewById(R.id.cell_style_house_dol);
                    holder1.unitTx = (TextView)convertView.findViewById(R.id.cell_style_house_dol_unit);
                    holder1.roomCountTx     = (TextView) convertView.findViewById(R.id.cell_style_house_room_count);
                    holder1.roomCountLay     = convertView.findViewById(R.id.cell_style_house_room_count_lay);

                    View panel = convertView.findViewById(R.id.cell_style_house_press_lay);
                    panel.setBackgroundResource(R.drawable.selector_menu_cell1);

                    convertView.setTag(holder1);
                }else {
                    holder1 = (StyleHouseHolder) convertView.getTag();
                }

                if (bufData.hourseArray.size() != 0){
                    StyleHourse data = bufData.hourseArray.get(position);
                    Log.i("222","xp------------" + data.listImgUrl);
                    ImageLoader.getInstance().displayImage(data.listImgUrl,holder1.imgView,imgloadop);
                    holder1.titleTx.setText(data.title);
                    holder1.categoryTx.setText(data.category);
                    holder1.areaTx.setText(data.area);
                    holder1.unitTx.setText(data.dolUnit);
                    holder1.rmbTx.setText(data.rmb);
                    holder1.dolTx.setText(data.dol);
                    // Both branches set visibility because a recycled row may have been hidden for
                    // an earlier item with no room count.
                    if (StringTool.isBank(data.roomCount)){
                        holder1.roomCountLay.setVisibility(View.GONE);
                    }else {
                        holder1.roomCountLay.setVisibility(View.VISIBLE);
                        holder1.roomCountTx.setText(data.roomCount);
                    }
                }
            }
        }else if (pageIndex == TAB_INDEX_2){
            NearPointHolder holder2;
            if (type == TYPE_2){
                // This runs on the first bind of position 0 after setData. It adds a marker at the
                // premises location and replaces the map click listener.
                if (!mapBound) {
                // Set before the async request, so binding position 0 again before the map is
                // ready does not queue a second marker and listener.
                mapBound = true;
                mapView.getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(MapboxMap mapboxMap) {
                        // Reads bufData when the click happens, so MapAct gets the lat, lng, title
                        // and address of whatever data is current then.
                        mapboxMap.setOnMapClickListener(new MapboxMap.OnMapClickListener() {
                            @Override
                            public void onMapClick(LatLng point) {
                                Intent intent = new Intent(mContext, MapAct.class);
                                intent.putExtra("lat", bufData.lat);
                                intent.putExtra("lng", bufData.lng);
                                intent.putExtra("title", bufData.title);
                                intent.putExtra("address", bufData.address);
                                mContext.startActivity(intent);
                            }
                        });
                        mapboxMap.addMarker(new MarkerOptions()
                                .position(new LatLng(bufData.lat,bufData.lng))
                                .title(bufData.title)
                                .snippet(bufData.address));
                        CameraPosition position = new CameraPosition.Builder()
                                .target(new LatLng(bufData.lat,bufData.lng)) // Sets the new camera position
                                .zoom(10) // Sets the zoom
                                .bearing(180) // Rotate the camera
                                .tilt(30) // Set the camera tilt
                                .build(); // Creates a CameraPosition from the builder

                        mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(position), 1000);
                    }
                });
                }
                // The same mapCell is returned whatever convertView holds, keeping one MapView for
                // the list's whole life.
                return mapCell;
            }else if (type == TYPE_3){
                if (convertView == null){
                    holder2 = new NearPointHolder();
                    convertView = View.inflate(mContext,R.layout.cell_premis_near_point,null);
                    holder2.titleTx = (TextView)convertView.findViewById(R.id.cell_premis_near_point_title);
                    holder2.detailTx = (TextView)convertView.findViewById(R.id.cell_premis_near_point_value);
                    convertView.setTag(holder2);
                }else {
                    holder2 = (NearPointHolder) convertView.getTag();
                }
                // Minus one because row 0 is the map: position 1 shows nearByArray item 0.
                ItemData data = bufData.nearByArray.get(position-1);
                holder2.titleTx.setText(data.mainData);
                holder2.detailTx.setText(data.data);
            }else if (type == TYPE_4){
                if (convertView == null){
                    // The intro texts are set on every bind, so a recycled intro view shows the
                    // current data.
                    convertView = View.inflate(mContext,R.layout.cell_premis_intro,null);
                }else {
                    ViewHold holder =(ViewHold)convertView.getTag();
                }
                // No holder is stored for the intro row, so its two text views are looked up on
                // each bind.
                TextView detail = (TextView) convertView.findViewById(R.id.cell_premis_intro_detai);
                TextView introTx = (TextView) convertView.findViewById(R.id.cell_premis_intro_intro);
                detail.setText(bufData.detailInfo);
                introTx.setText(bufData.introInfo);
            }
        }else if (pageIndex == TAB_INDEX_3){
            SameHouseHolder holder3;
            if (type == TYPE_5){
                if (convertView == null){
                    holder3 = new SameHouseHolder();
                    convertView = View.inflate(mContext,R.layout.cell_hourse,null);
                    holder3.titleTx = (TextView)convertView.findViewById(R.id.cell_hourse_title);
                    holder3.addressTx = (TextView)convertView.findViewById(R.id.cell_hourse_address);
                    holder3.rmbTx = (TextView)convertView.findViewById(R.id.cell_hourse_rmb);
                    holder3.dolTx = (TextView)convertView.findViewById(R.id.cell_hourse_dol);
                    holder3.unitTx = (TextView)convertView.findViewById(R.id.cell_house_dol_unit);
                    holder3.markCountTx = (TextView)convertView.findViewById(R.id.cell_hourse_attention);
                    holder3.styleTx = (TextView)convertView.findViewById(R.id.cell_hourse_category);
                    holder3.areaTx = (TextView)convertView.findViewById(R.id.cell_hourse_area);
                    holder3.imgView = (ImageView)convertView.findViewById(R.id.cell_hourse_img);
                    // The whole row gets the press selector, unlike tab 1, where it goes on an
                    // inner panel.
                    convertView.setBackgroundResource(R.drawable.selector_menu_cell1);
                    convertView.setTag(holder3);
                }else {
                    holder3 = (SameHouseHolder)convertView.getTag();
                }

                if (bufData.samePremis.size() != 0){
                    // No offset here: tab 3 rows map one to one onto samePremis.
                    House data = bufData.samePremis.get(position);
                    ImageLoader.getInstance().displayImage(data.listImgUrl,holder3.imgView,imgloadop);
                    holder3.titleTx.setText(data.title);
                    holder3.addressTx.setText(data.address);
                    holder3.styleTx.setText(data.category);
                    holder3.areaTx.setText(data.area);
                    holder3.rmbTx.setText(data.rmb);
                    holder3.dolTx.setText(data.dol);
                    holder3.unitTx.setText(data.dolUnit);
                    holder3.markCountTx.setText(data.attention);
                }
            }
        }
        // Tab 2's map row returns earlier; every other type returns the inflated or recycled
        // convertView.
        return convertView;
    }

    static class ViewHold{
        ImageView imgv;
    }

    /**
     * Tab 3 row views, looked up once per inflation and kept in the row's tag.
     */
    static class SameHouseHolder{
        TextView titleTx;
        TextView addressTx;
        TextView rmbTx;
        TextView dolTx;
        TextView unitTx;
        TextView markCountTx;
        TextView styleTx;
        TextView areaTx;
        ImageView imgView;
    }

    /**
     * Tab 1 row views; roomCountLay is the container shown or hidden around roomCountTx.
     */
    static class StyleHouseHolder{
        ImageView imgView;
        TextView titleTx;
        TextView categoryTx;
        TextView areaTx;
        TextView rmbTx;
        TextView dolTx;
        TextView unitTx;
        TextView roomCountTx;
        View roomCountLay;
    }

    /**
     * Nearby row views: title shows mainData and detail shows data.
     */
    static class NearPointHolder{
        TextView titleTx;
        TextView detailTx;
    }
}
