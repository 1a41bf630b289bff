/*
 * Holds a category name and its list of QuestionSubInfo options, stored as given with no checks;
 * son stays null until it is set.
 */
package com.gallania.zenbetia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A complaint category with its options.
 */
public class QuestionInfo implements Serializable {

    private String name;
    private List<QuestionSubInfo> son;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<QuestionSubInfo> getSon() {
        return son;
    }

    public void setSon(List<QuestionSubInfo> son) {
        this.son = son;
    }
}
