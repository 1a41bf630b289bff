/*
 * Describes one machine's state as status codes plus a nested MachineInfo with its display data,
 * both Serializable so an instance can be passed whole through Java serialization. Status fields
 * keep raw int codes whose meanings are noted beside them; the class maps none of them. Only
 * getMparam replaces null, with an empty string; every other getter returns what was set, so
 * getMachine_data may return null and callers must check it before reading nested values.
 */
package com.gallania.zenbetia.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure and
 * changing fields alters it.
 */
public class WwjInfo implements Serializable{
    /**
     * Fields have no access modifier, so classes in the same package can read and write them
     * without the accessors.
     */
    long machine_id;
    /**
     * 1 在线
     * -1 离线
     */
    int machine_im_status;
    /**
     * 1 正常
     * 0 异常
     */
    int machine_status;
    /**
     * 1 正常
     * 0 异常
     */
    int machine_stream0_status;
    /**
     * 1 正常
     * 0 异常
     */
    int machine_stream1_status;
    /**
     * 视频+推流功能状态
     * 1 正常
     * 0 异常
     */
    int machine_stream0_and_isadd_wawa_status;
    int machine_version;
    int machine_similaritydegree;
    /**
     * Null until set; the no-argument constructor leaves it empty.
     */
    MachineInfo machine_data;

    public WwjInfo(){}

    public long getMachine_id() {
        return machine_id;
    }

    public void setMachine_id(long machine_id) {
        this.machine_id = machine_id;
    }

    public int getMachine_im_status() {
        return machine_im_status;
    }

    public void setMachine_im_status(int machine_im_status) {
        this.machine_im_status = machine_im_status;
    }

    public int getMachine_status() {
        return machine_status;
    }

    public void setMachine_status(int machine_status) {
        this.machine_status = machine_status;
    }

    public int getMachine_stream0_status() {
        return machine_stream0_status;
    }

    public void setMachine_stream0_status(int machine_stream0_status) {
        this.machine_stream0_status = machine_stream0_status;
    }

    public int getMachine_stream1_status() {
        return machine_stream1_status;
    }

    public void setMachine_stream1_status(int machine_stream1_status) {
        this.machine_stream1_status = machine_stream1_status;
    }

    public int getMachine_version() {
        return machine_version;
    }

    public void setMachine_version(int machine_version) {
        this.machine_version = machine_version;
    }

    public int getMachine_similaritydegree() {
        return machine_similaritydegree;
    }

    public void setMachine_similaritydegree(int machine_similaritydegree) {
        this.machine_similaritydegree = machine_similaritydegree;
    }

    public int getMachine_stream0_and_isadd_wawa_status() {
        return machine_stream0_and_isadd_wawa_status;
    }

    public void setMachine_stream0_and_isadd_wawa_status(int machine_stream0_and_isadd_wawa_status) {
        this.machine_stream0_and_isadd_wawa_status = machine_stream0_and_isadd_wawa_status;
    }

    public MachineInfo getMachine_data() {
        return machine_data;
    }

    public void setMachine_data(MachineInfo machine_data) {
        this.machine_data = machine_data;
    }

    /**
     * A non-static inner class: it can only be created through an existing WwjInfo instance, and
     * serializing it also writes that enclosing instance.
     */
    public class MachineInfo implements Serializable{
        String mparam;
        String pthumb;
        String pname;
        int upper_status;

        public int getUpper_status() {
            return upper_status;
        }

        public void setUpper_status(int upper_status) {
            this.upper_status = upper_status;
        }

        public MachineInfo(){}

        public String getMparam() {
            // Turns null into an empty string so callers can use the result without a null check;
            // the other MachineInfo getters do not do this.
            return mparam==null?"":mparam;
        }

        public void setMparam(String mparam) {
            this.mparam = mparam;
        }

        public String getPthumb() {
            return pthumb;
        }

        public void setPthumb(String pthumb) {
            this.pthumb = pthumb;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }
    }
}
