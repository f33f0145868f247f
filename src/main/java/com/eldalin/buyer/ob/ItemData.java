/*
 * A Serializable holder of three public String fields, with no methods.
 */
package com.eldalin.buyer.ob;

import java.io.Serializable;

public class ItemData implements Serializable {
    public String mainData;
    public String data;
    public String type;
}
