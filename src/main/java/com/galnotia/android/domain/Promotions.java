/*
 * Binds the server's "Promotions" class to ContentItem's name, link and image getters.
 */
package com.galnotia.android.domain;

import com.parse.ParseClassName;

@ParseClassName("Promotions")
public class Promotions extends ContentItem {
}
