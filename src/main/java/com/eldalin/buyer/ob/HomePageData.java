/*
 * Groups home-page content: the ad and news lists start empty, while the three House slots stay
 * null until they are assigned.
 */
package com.eldalin.buyer.ob;

import com.eldalin.buyer.myview.CycleViewPage.ADInfo;

import java.util.ArrayList;

public class HomePageData
{
    public ArrayList<ADInfo> adImgArray;
    public ArrayList<ItemData> newsArray;
    public House leftHourse;
    public House rightHourse;
    public House topHuourse;

    public HomePageData()
    {
        adImgArray = new ArrayList<ADInfo>();
        newsArray = new ArrayList<ItemData>();
    }
}
