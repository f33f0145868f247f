/*
 * Holds a two-level comment thread that Gson reads under commentModel. Each CommentBean carries
 * its own text and author plus a list of ReCommentBean replies. It does not extend BaseBean, so no
 * status code is read.
 */
package com.eldalin.buyer.ob;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of video/findbyid-detail: a video's comments, each with its replies.
 */
public class ZhiboDetailBean2 {
    private ArrayList<CommentBean> commentModel;

    public ArrayList<CommentBean> getCommentModel() {
        return commentModel;
    }

    public static class CommentBean {
        private int id;
        private String customerName;
        private String content;
        /**
         * Null, not empty, when a comment has no replyComment key. Replies nest one level only,
         * since ReCommentBean holds no list.
         */
        private List<ReCommentBean> replyComment;

        public int getId() {
            return id;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getContent() {
            return content;
        }

        public List<ReCommentBean> getReplyComment() {
            return replyComment;
        }
    }

    public static class ReCommentBean {
        /**
         * A reply names two people, customerName and replyCustomerName, with no id for either.
         */
        private String replyCustomerName;
        private String customerName;
        private String content;

        public String getReplyCustomerName() {
            return replyCustomerName;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getContent() {
            return content;
        }
    }
}
