/*
 * Int constants for ad load state; source retention means ADStatus exists only at compile time, so
 * stored values stay plain ints.
 */
package org.cocos2dx.javascript.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Enums {
    @Retention(RetentionPolicy.SOURCE)
    public @interface ADStatus {
        int Default = 0;
        int AdLoading  = 1;
        int AdLoaded = 2;
        int AdLoadedFail = 3;
        int AdVideoLoadedSuccess = 4;
    }
}
