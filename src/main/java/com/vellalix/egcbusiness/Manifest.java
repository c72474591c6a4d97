/*
 * Holds the app's custom push-message permission name as a constant.
 */
package com.vellalix.egcbusiness;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.vellalix.egcbusiness.permission.JPUSH_MESSAGE";
    }
}
