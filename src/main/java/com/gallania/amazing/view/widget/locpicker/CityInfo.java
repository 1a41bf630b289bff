package com.gallania.amazing.view.widget.locpicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A city, or a district of a city, of the province_data.xml asset. zipcode is its 1-based
 * position in the province.xml list. The wheel shows toString().
 */
public class CityInfo {

    private String name;
    private int zipcode;
    private List<CityInfo> district = new ArrayList<>();

    public String getName() {
        return name;
    }

    public int getZipcode() {
        return zipcode;
    }

    public List<CityInfo> getDistrict() {
        return district;
    }

    @Override
    public String toString() {
        return name;
    }
}
