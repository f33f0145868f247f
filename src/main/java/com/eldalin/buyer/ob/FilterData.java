/*
 * Describes a filter entry as a key, a value and display text. Its child options go in its own
 * values list, which the constructor starts empty, and valuesSelectedIndex stays 0 until it is
 * set.
 */
package com.eldalin.buyer.ob;

import java.io.Serializable;
import java.util.ArrayList;

public class FilterData  implements Serializable
{
    private static final long serialVersionUID = 101777151751130301L;
    public String typeKey;
    public String typeValue;
    public String nameText;
    public int valuesSelectedIndex;
    public ArrayList<FilterData> values;

    public FilterData(String typeKey, String typeValue, String nameText)
    {
        values = new ArrayList<FilterData>();
        this.typeKey = typeKey;
        this.nameText = nameText;
        this.typeValue = typeValue;
    }
}
