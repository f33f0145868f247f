/*
 * Reads the same message, resultObject and code as VideoUploadBean, adding nothing.
 */
package com.eldalin.buyer.ob;

public class UploadImgs extends VideoUploadBean {
}
