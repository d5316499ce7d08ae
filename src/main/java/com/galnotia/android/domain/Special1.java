/*
 * Binds the server's "Special1" class to ContentItem's name, link and image getters.
 */
package com.galnotia.android.domain;

import com.parse.ParseClassName;

@ParseClassName("Special1")
public class Special1 extends ContentItem {
}
