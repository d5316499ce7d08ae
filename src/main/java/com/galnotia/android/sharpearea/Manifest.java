/*
 * Holds the fully qualified name of the app's C2D_MESSAGE permission as a constant.
 */
package com.galnotia.android.sharpearea;

public final class Manifest 
{	
    public static final class permission 
    {
        public static final String C2D_MESSAGE = "com.galnotia.android.sharpearea.permission.C2D_MESSAGE";
    }
}
