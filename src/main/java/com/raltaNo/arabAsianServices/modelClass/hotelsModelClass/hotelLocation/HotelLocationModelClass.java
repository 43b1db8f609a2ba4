/*
 * Maps the whole hotel locations reply in one file. The outer class holds status and message, the
 * nested Data holds the "locations" array, and each Location holds one entry's id, names and
 * image.
 */
package com.raltaNo.arabAsianServices.modelClass.hotelsModelClass.hotelLocation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of app/hotels/locations.
 */
public class HotelLocationModelClass {

    @SerializedName("status")
    private Boolean status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private Data data;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /**
     * The hotel locations.
     */
    public static class Data {

        /**
         * Data and Location are static nested classes, so their instances exist without an outer
         * HotelLocationModelClass. Code elsewhere names them HotelLocationModelClass.Data and
         * HotelLocationModelClass.Location.
         */
        @SerializedName("locations")
        private List<Location> locations;

        public List<Location> getLocations() {
            return locations;
        }
    }

    /**
     * A hotel location; image is a file name under uploads/locations/.
     */
    public static class Location {

        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        /**
         * The country arrives as a display name, whereas the location itself also has its own id
         * field.
         */
        @SerializedName("country_name")
        private String countryName;
        @SerializedName("image")
        private String image;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCountryName() {
            return countryName;
        }

        public String getImage() {
            return image;
        }
    }
}
