package com.galnotia.android.domain;

import com.parse.ParseClassName;

/**
 * A catalog row; the server keeps these in the "Locations" class, where AddObjectActivity saves them.
 */
@ParseClassName("Locations")
public class Catalogs extends ContentItem {
}
