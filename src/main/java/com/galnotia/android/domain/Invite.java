/*
 * Binds the server's "Invite" class to ContentItem's name, link and image getters.
 */
package com.galnotia.android.domain;

import com.parse.ParseClassName;

@ParseClassName("Invite")
public class Invite extends ContentItem {
}
