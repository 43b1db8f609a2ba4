package com.raltaNo.arabAsianServices.modelClass.hotelsModelClass.newApiForLocationToDescription;

/**
 * Reply of Api.hotelOverViewDetails; no screen reads it yet.
 */
public class LocationToDescriptionModel {
}
