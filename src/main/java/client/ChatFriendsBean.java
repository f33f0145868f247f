/*
 * Read-only holder for the friend list: a domain string and a list of entries with userid, name,
 * avatar and status. No constructor or setter assigns any field, so each stays null unless filled
 * reflectively, as by a JSON deserializer.
 */
package client;

import java.io.Serializable;
import java.util.List;

/**
 * The friend list the chat server pushes after a login.
 */
public class ChatFriendsBean implements Serializable {
    private String avatarDomain;
    private List<ArraysBean> arrays;

    public String getAvatarDomain() {
        return avatarDomain;
    }

    public List<ArraysBean> getArrays() {
        return arrays;
    }

    public static class ArraysBean implements Serializable {
        private String userid;
        private String name;
        private String avatar;
        /**
         * "0" online, anything else offline
         */
        private String status;

        public String getUserid() {
            return userid;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        /**
         * Returns the raw text; by the field's rule only "0" is online, so null counts as offline.
         */
        public String getStatus() {
            return status;
        }
    }
}
