/*
 * Binds the server's "Special3" class to ContentItem's name, link and image getters.
 */
package com.galnotia.android.domain;

import com.parse.ParseClassName;

@ParseClassName("Special3")
public class Special3 extends ContentItem {
}
