/*
 * Binds the server's "Events" class to ContentItem's name, link and image getters.
 */
package com.galnotia.android.domain;

import com.parse.ParseClassName;

@ParseClassName("Events")
public class Events extends ContentItem {
}
