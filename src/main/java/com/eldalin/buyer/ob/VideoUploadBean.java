package com.eldalin.buyer.ob;

/**
 * Reply of a file upload: resultObject is the stored file's path or URL.
 */
public class VideoUploadBean extends BaseBean {
    private String message;
    private String resultObject;

    public String getMessage() {
        return message;
    }

    public String getResultObject() {
        return resultObject;
    }
}
