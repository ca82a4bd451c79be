package com.squareup.a;

/**
 * Stand-in for an outside class under a scrambled name that no registry serves. The application
 * only takes its static instance.
 */
public final class a {

    public static final a a = new a();
}
