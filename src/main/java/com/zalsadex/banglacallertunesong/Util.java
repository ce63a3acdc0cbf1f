/*
 * Holds one static int, which Setcaller sets to the list position of the last audiosong call.
 */
package com.zalsadex.banglacallertunesong;

public class Util {

    public static int CURRENT_p;
}
