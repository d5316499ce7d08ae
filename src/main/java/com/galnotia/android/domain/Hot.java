/*
 * Binds the server's "Hot" class to ContentItem's name, link and image getters.
 */
package com.galnotia.android.domain;

import com.parse.ParseClassName;

@ParseClassName("Hot")
public class Hot extends ContentItem {
}
