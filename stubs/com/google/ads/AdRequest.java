/*
 * Stand-in for the ad service's request, not rebuilt: an empty request.
 */
package com.google.ads;

public class AdRequest {
}
