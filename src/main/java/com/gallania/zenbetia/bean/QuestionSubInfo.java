/*
 * A plain holder for one option: a long id, a title and an int index, each stored and returned
 * exactly as set, with no checks.
 */
package com.gallania.zenbetia.bean;

import java.io.Serializable;

/**
 * One complaint option.
 */
public class QuestionSubInfo implements Serializable {

    private long id;
    private String title;
    /**
     * Reads 0 until setIndex is called.
     */
    private int index;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
