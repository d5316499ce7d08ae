/*
 * Binds the server's "ContactUs" class to ContentItem's name, link and image getters.
 */
package com.galnotia.android.domain;

import com.parse.ParseClassName;

@ParseClassName("ContactUs")
public class ContactUs extends ContentItem {
}
