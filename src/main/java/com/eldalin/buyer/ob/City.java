/*
 * Holds one city name in a public field, with no accessors.
 */
package com.eldalin.buyer.ob;

public class City
{
    public String cityName;
}
