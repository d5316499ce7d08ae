/*
 * Binds the server's "TeamBuilding" class to ContentItem's name, link and image getters.
 */
package com.galnotia.android.domain;

import com.parse.ParseClassName;

@ParseClassName("TeamBuilding")
public class TeamBuilding extends ContentItem {
}
