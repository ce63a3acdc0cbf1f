package com.zalsadex.banglacallertunesong.appicon;

import java.util.ArrayList;

/**
 * The promoted apps that Exit downloads and SimpleAdapter2 shows. Entries have the form
 * package_name.
 */
public class Java_Grid_Utils {

    /**
     * Static, so the list outlives Exit; SimpleAdapter2 reads it on every call.
     */
    public static ArrayList<String> packArr2 = new ArrayList<String>();

    /**
     * True when the last download left at least one app to show.
     */
    public static boolean packageisLoad2;
}
