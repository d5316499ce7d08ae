/*
 * Binds the server's "TrainingVideos" class to ContentItem's name, link and image getters.
 */
package com.galnotia.android.domain;

import com.parse.ParseClassName;

@ParseClassName("TrainingVideos")
public class TrainingVideos extends ContentItem {
}
