/*
 * Binds the server's "Special" class to a plain ParseObject, without ContentItem's getters.
 */
package com.galnotia.android.domain;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("Special")
public class Special extends ParseObject {
}
