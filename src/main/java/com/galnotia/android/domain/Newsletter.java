/*
 * Binds the server's "Newsletter" class to ContentItem's name, link and image getters.
 */
package com.galnotia.android.domain;

import com.parse.ParseClassName;

@ParseClassName("Newsletter")
public class Newsletter extends ContentItem {
}
