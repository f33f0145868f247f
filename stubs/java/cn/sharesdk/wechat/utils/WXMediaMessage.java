// Stand-in for ShareSDK's WeChat utils (cn.sharesdk.wechat.utils), which no registry serves:
// a message exchanged with WeChat, carrying one media object.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

    public IMediaObject mediaObject;

    public interface IMediaObject {
    }
}
