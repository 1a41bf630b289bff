package com.gallania.amazing.view.widget.locpicker;

/**
 * One entry of the province.xml asset: the wheel indexes of a place (province, city, district).
 * Its 1-based position in that list is the zipcode of a CityInfo.
 */
public class LocInfo {

    private int province;
    private int city;
    private int district;

    public int getProvince() {
        return province;
    }

    public int getCity() {
        return city;
    }

    public int getDistrict() {
        return district;
    }
}
