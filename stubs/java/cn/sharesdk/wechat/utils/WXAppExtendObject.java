// Stand-in for ShareSDK's WeChat utils (cn.sharesdk.wechat.utils), which no registry serves:
// app-specific content in a WeChat message; extInfo is the text the app reads.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {

    public String extInfo;
}
