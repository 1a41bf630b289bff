/*
 * Holds one version record: a numeric id, a download URL, a force-update value kept as an int, and
 * the content text. It extends the data-binding BaseObservable so a layout can bind to it, and it
 * has no logic beyond plain getters and setters.
 */
package com.gallania.amazing.bean;

import android.databinding.BaseObservable;

/**
 * The newest app version and where to download it.
 */
public class VersionInfo extends BaseObservable {

    private int vid;
    private String vurl;
    /**
     * An int rather than a boolean; the getter and setter keep the snake_case name as it stands.
     */
    private int force_update;
    private String content;

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public String getVurl() {
        return vurl;
    }

    public void setVurl(String vurl) {
        this.vurl = vurl;
    }

    public int getForce_update() {
        return force_update;
    }

    public void setForce_update(int force_update) {
        this.force_update = force_update;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
