/*
 * Binds the server's "NewConsultants" class to ContentItem's name, link and image getters.
 */
package com.galnotia.android.domain;

import com.parse.ParseClassName;

@ParseClassName("NewConsultants")
public class NewConsultants extends ContentItem {
}
