/*
 * Binds the server's "Special2" class to ContentItem's name, link and image getters.
 */
package com.galnotia.android.domain;

import com.parse.ParseClassName;

@ParseClassName("Special2")
public class Special2 extends ContentItem {
}
