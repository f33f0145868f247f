/*
 * Pairs a country name with its list of City objects and stores the given list reference without
 * copying it.
 */
package com.eldalin.buyer.ob;

import java.util.ArrayList;

public class Country
{
    public String countryName;
    public ArrayList<City> citys;

    public Country(String countryName,  ArrayList<City> citys)
    {
        this.countryName = countryName;
        this.citys = citys;
    }
}
