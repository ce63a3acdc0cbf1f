/*
 * Stand-in for the ads SDK's AdRequest (ads are not rebuilt here): a plain request that the
 * AdView stand-in accepts.
 */
package com.google.android.gms.ads;

/**
 * Unlike the ads SDK, whose requests come from AdRequest.Builder, this stub has a public
 * constructor and holds nothing.
 */
public class AdRequest {
}
