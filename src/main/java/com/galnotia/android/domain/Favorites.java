package com.galnotia.android.domain;

import com.parse.ParseClassName;

/**
 * A favorite row; the server keeps these in the "ExtraOpen" class, where AddObjectActivity saves them.
 */
@ParseClassName("ExtraOpen")
public class Favorites extends ContentItem {
}
