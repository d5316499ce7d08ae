/*
 * Binds the server's "Register" class to a plain ParseObject, without ContentItem's getters.
 */
package com.galnotia.android.domain;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("Register")
public class Register extends ParseObject {
}
