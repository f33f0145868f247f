/*
 * Holds a list of region records, each a RECORDSBean with ac_ id, postcode, name, ppc, zip, level
 * and type fields. Every field is reached through plain getters and setters that do no checking.
 */
package com.eldalin.buyer.ob;

import java.util.List;

public class ChinaCountryBean
{

    /**
     * Stays null until setRECORDS is called. The getter returns the same list reference that was
     * stored, so callers edit the stored list directly.
     */
    private List<RECORDSBean> RECORDS;

    public List<RECORDSBean> getRECORDS()
    {
        return RECORDS;
    }

    public void setRECORDS(List<RECORDSBean> RECORDS)
    {
        this.RECORDS = RECORDS;
    }

    /**
     * The class is static nested, so records can be created without an enclosing ChinaCountryBean
     * instance.
     */
    public static class RECORDSBean
    {
        private int ac_id;
        private String ac_postcode;
        private String ac_name;
        /**
         * Typed as Object, so it can hold any value, including null.
         */
        private Object ac_ppc;
        private int ac_zip;
        private int ac_level;
        private String ac_type;

        public int getAc_id()
        {
            return ac_id;
        }

        public void setAc_id(int ac_id)
        {
            this.ac_id = ac_id;
        }

        public String getAc_postcode()
        {
            return ac_postcode;
        }

        public void setAc_postcode(String ac_postcode)
        {
            this.ac_postcode = ac_postcode;
        }

        public String getAc_name()
        {
            return ac_name;
        }

        public void setAc_name(String ac_name)
        {
            this.ac_name = ac_name;
        }

        public Object getAc_ppc()
        {
            return ac_ppc;
        }

        public void setAc_ppc(Object ac_ppc)
        {
            this.ac_ppc = ac_ppc;
        }

        public int getAc_zip()
        {
            return ac_zip;
        }

        public void setAc_zip(int ac_zip)
        {
            this.ac_zip = ac_zip;
        }

        public int getAc_level()
        {
            return ac_level;
        }

        public void setAc_level(int ac_level)
        {
            this.ac_level = ac_level;
        }

        public String getAc_type()
        {
            return ac_type;
        }

        public void setAc_type(String ac_type)
        {
            this.ac_type = ac_type;
        }
    }
}
