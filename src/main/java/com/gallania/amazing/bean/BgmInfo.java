/*
 * Persisted bean for ObjectBox, holding six URLs (bgm, start, move, catch, fail, success), each
 * paired with an int version field. Every version field starts at the same default, 0x37, until a
 * setter or loaded data replaces it. Accessors only read or write fields and do no checks.
 */
package com.gallania.amazing.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

@Entity
public class BgmInfo implements Serializable {
    /**
     * ObjectBox identifier; a value of 0 on insert lets the store assign a new id.
     */
    @Id
    private long id;
    /**
     * URL fields may be null; no accessor checks them.
     */
    private String bgm_url;
    private String start_url;
    private String move_url;
    private String catch_url;
    private String fail_url;
    private String success_url;
    /**
     * Each version field shares the default 0x37, so a new object carries that value for all six
     * until set.
     */
    private int bgm_version = 0x37;
    private int move_version = 0x37;
    private int catch_version = 0x37;
    private int fail_version = 0x37;
    private int success_version = 0x37;
    private int start_version = 0x37;

    public String getBgm_url() {
        return bgm_url;
    }

    public void setBgm_url(String bgm_url) {
        this.bgm_url = bgm_url;
    }

    public String getMove_url() {
        return move_url;
    }

    public void setMove_url(String move_url) {
        this.move_url = move_url;
    }

    public String getCatch_url() {
        return catch_url;
    }

    public void setCatch_url(String catch_url) {
        this.catch_url = catch_url;
    }

    public String getFail_url() {
        return fail_url;
    }

    public void setFail_url(String fail_url) {
        this.fail_url = fail_url;
    }

    public String getSuccess_url() {
        return success_url;
    }

    public void setSuccess_url(String success_url) {
        this.success_url = success_url;
    }

    public String getStart_url() {
        return start_url;
    }

    public void setStart_url(String start_url) {
        this.start_url = start_url;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getBgm_version() {
        return this.bgm_version;
    }

    public void setBgm_version(int bgm_version) {
        this.bgm_version = bgm_version;
    }

    public int getMove_version() {
        return this.move_version;
    }

    public void setMove_version(int move_version) {
        this.move_version = move_version;
    }

    public int getCatch_version() {
        return this.catch_version;
    }

    public void setCatch_version(int catch_version) {
        this.catch_version = catch_version;
    }

    public int getFail_version() {
        return this.fail_version;
    }

    public void setFail_version(int fail_version) {
        this.fail_version = fail_version;
    }

    public int getSuccess_version() {
        return this.success_version;
    }

    public void setSuccess_version(int success_version) {
        this.success_version = success_version;
    }

    public int getStart_version() {
        return this.start_version;
    }

    public void setStart_version(int start_version) {
        this.start_version = start_version;
    }
}
