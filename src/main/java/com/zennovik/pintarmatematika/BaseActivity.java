/*
 * Base for the app's activities: right after the platform's creation step it finishes the activity
 * when the package name, compared ignoring case, is not the expected one.
 */
package com.zennovik.pintarmatematika;

import android.os.Bundle;

public class BaseActivity extends android.support.v7.app.AppCompatActivity {

    private void verifyPackage() {
        // if package name changed, finish this activity
        if(!getPackageName().equalsIgnoreCase("com.zennovik.pintarmatematika"))
            finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        verifyPackage();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
