/*
 * Holds push-related permission name strings as constants under a nested permission class.
 */
package com.briveria.mobilecockpit;

public final class Manifest {
    public static final class permission {

        public static final String C2D_MESSAGE = "com.example.app.permission.C2D_MESSAGE";
        public static final String MESSAGE = "com.example.app.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.example.app.permission.MIPUSH_RECEIVE";
    }
}
