package com.eldalin.buyer.ob;

import java.util.List;

/**
 * The asset addr.json: countries, states and cities in one list, linked by pid.
 */
public class CountryBean {
    private List<AddressListBean> addressList;

    public List<AddressListBean> getAddressList() {
        return addressList;
    }

    public static class AddressListBean {
        private int id;
        private int pid;
        /** "国家", "州" or "城市" */
        private String addrType;
        private String name;

        public int getId() {
            return id;
        }

        public int getPid() {
            return pid;
        }

        public String getAddrType() {
            return addrType;
        }

        public String getName() {
            return name;
        }
    }
}
