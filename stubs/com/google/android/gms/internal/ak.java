// Stand-in for the Google ads SDK's internal marker annotation (an ad service, not rebuilt here).
package com.google.android.gms.internal;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ak {
}
