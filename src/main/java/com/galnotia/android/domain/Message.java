/*
 * Binds the server's "Message" class to ContentItem's name, link and image getters.
 */
package com.galnotia.android.domain;

import com.parse.ParseClassName;

@ParseClassName("Message")
public class Message extends ContentItem {
}
