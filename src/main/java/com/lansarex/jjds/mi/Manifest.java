/*
 * Declares the app's custom permission name as a string constant.
 */
package com.lansarex.jjds.mi;

public final class Manifest {
    public final static class permission {
        public static final String TT_PANGOLIN = "com.lansarex.jjds.mi.openadsdk.permission" +".TT_PANGOLIN";
    }
}
