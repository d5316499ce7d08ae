/*
 * Binds the server's "Resources" class to ContentItem's name, link and image getters.
 */
package com.galnotia.android.domain;

import com.parse.ParseClassName;

@ParseClassName("Resources")
public class Resources extends ContentItem {
}
