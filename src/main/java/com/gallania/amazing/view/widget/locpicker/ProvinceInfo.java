package com.gallania.amazing.view.widget.locpicker;

import java.util.List;

/**
 * A province of the province_data.xml asset with its cities. The wheel shows toString().
 */
public class ProvinceInfo {

    private String name;
    private List<CityInfo> city;

    public String getName() {
        return name;
    }

    public List<CityInfo> getCity() {
        return city;
    }

    @Override
    public String toString() {
        return name;
    }
}
