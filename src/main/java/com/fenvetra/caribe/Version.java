/*
 * Holds build-region flags: compile-time constants plus four mutable flags that only the
 * constructor sets, so those stay false until a Version is created.
 */
package com.fenvetra.caribe;

import android.util.Log;

class Version {

    public static final boolean _XKOREA = true;
    public static final boolean _XINDONESIA = false;
    public static final boolean _SOFTNYX = false;
    public static boolean _XFACEBOOK;
    public static boolean _XGOOGLE_IAP;
    public static boolean _XINI3;
    public static boolean _XSOFTNYX;

    public static final boolean _XTHAILAND = false;

    public static final boolean _XUNIVERSAL = true;

    Version() {
        Log.d("appdebug", "Version()");
        // _XKOREA is a final true constant, so this branch always runs.
        if (_XKOREA) {
            _XFACEBOOK = true;
            _XGOOGLE_IAP = true;
            _XINI3 = false;
            _XSOFTNYX = false;
        }
    }
}
