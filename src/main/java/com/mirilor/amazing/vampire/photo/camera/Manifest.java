/*
 * Holds the app's custom C2D_MESSAGE permission name as a string constant for code references.
 */
package com.mirilor.amazing.vampire.photo.camera;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.mirilor.amazing.vampire.photo.camera.permission.C2D_MESSAGE";
    }
}
