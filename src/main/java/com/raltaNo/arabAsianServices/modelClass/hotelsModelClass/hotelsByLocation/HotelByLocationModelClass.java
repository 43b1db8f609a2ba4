package com.raltaNo.arabAsianServices.modelClass.hotelsModelClass.hotelsByLocation;

/**
 * Reply of app/hotels; no screen reads it yet.
 */
public class HotelByLocationModelClass {
}
