/*
 * Holds two lists of WwjInfo, kept apart by field. Each getter returns the stored list itself, so
 * changes made through it show in this object, and both lists stay null until their setters run.
 */
package com.gallania.zenbetia.bean;

import java.io.Serializable;
import java.util.List;

public class MachineInfo implements Serializable {

    List<WwjInfo> die_or_has_question_machine;
    List<WwjInfo> normal_machine;

    public List<WwjInfo> getDie_or_has_question_machine() {
        return die_or_has_question_machine;

    }

    public void setDie_or_has_question_machine(List<WwjInfo> die_or_has_question_machine) {
        this.die_or_has_question_machine = die_or_has_question_machine;
    }

    public List<WwjInfo> getNormal_machine() {
        return normal_machine;
    }

    public void setNormal_machine(List<WwjInfo> normal_machine) {
        this.normal_machine = normal_machine;
    }
}
