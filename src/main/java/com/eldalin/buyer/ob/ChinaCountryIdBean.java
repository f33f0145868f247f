package com.eldalin.buyer.ob;

/**
 * One province or city of relese_china.json, as listed in the region pickers: pcode is the
 * whole postcode, code its first two digits.
 */
public class ChinaCountryIdBean {
    private int id;
    private Integer pcode;
    private String code;
    private String name;

    public void setId(int id) {
        this.id = id;
    }

    public Integer getPcode() {
        return pcode;
    }

    public void setPcode(Integer pcode) {
        this.pcode = pcode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
