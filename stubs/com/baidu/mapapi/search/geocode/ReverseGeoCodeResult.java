// Stand-in for the Baidu reverse-geocode answer (not served): describes a point by its rounded coordinates.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Locale;

public class ReverseGeoCodeResult extends SearchResult {

    /**
     * The administrative parts; the stand-in has no place data, so they are empty.
     */
    public static class AddressComponent {
        public String countryName = "";
        public String province = "";
        public String city = "";
        public String district = "";
        public String street = "";
        public String streetNumber = "";
    }

    private final LatLng location;
    private final String address;
    private final AddressComponent addressDetail = new AddressComponent();

    ReverseGeoCodeResult(LatLng location) {
        super(ERRORNO.NO_ERROR);
        this.location = location;
        this.address = String.format(Locale.US, "%.4f,%.4f", location.latitude, location.longitude);
    }

    public LatLng getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }

    public String getSematicDescription() {
        return address + "附近";
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }
}
