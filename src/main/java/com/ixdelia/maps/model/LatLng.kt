/*
 * Holds a latitude and longitude pair as plain doubles, compared by value.
 */
package com.ixdelia.maps.model

data class LatLng(val latitude: Double, val longitude: Double)
