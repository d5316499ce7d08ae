/*
 * Binds the server's "WebSite" class to ContentItem's name, link and image getters.
 */
package com.galnotia.android.domain;

import com.parse.ParseClassName;

@ParseClassName("WebSite")
public class WebSite extends ContentItem {
}
