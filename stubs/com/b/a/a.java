/*
 * Stand-in for the animation library's animator type, which MainActivity holds in a field and
 * never calls: an empty class.
 */
package com.b.a;

public class a {
}
