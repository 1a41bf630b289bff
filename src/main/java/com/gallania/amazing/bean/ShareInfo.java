package com.gallania.amazing.bean;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.io.Serializable;

/**
 * What a share sends (a link with its title and text), and the user's invite code (qrcode).
 */
public class ShareInfo implements Serializable {

    private String title;
    private String text;
    private String url;
    private String qrcode;

    /**
     * Shares the link to the platform; the result goes to the listener.
     */
    public void doShare(Context context, SHARE_MEDIA media, UMShareListener listener) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(text);
        new ShareAction((Activity) context).setPlatform(media).withMedia(web).setCallback(listener).share();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }
}
