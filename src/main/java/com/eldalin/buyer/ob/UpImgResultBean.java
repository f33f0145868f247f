package com.eldalin.buyer.ob;

import java.util.List;

/**
 * Reply of a rejected image upload (code 70002): result.data[0].msg gives the reason.
 */
public class UpImgResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }
    }

    public static class DataBean {
        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}
