/*
 * Callbacks for play toggles and more-menu requests from a song list.
 */
package com.zalsadex.banglacallertunesong;

public interface Playinterface {

    void audiosong(int position, int x);

    void moredata(String data);
}
