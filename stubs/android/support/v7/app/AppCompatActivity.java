// Stand-in for the Android support library's activity base class, which no registry here serves:
// BaseActivity uses only what android.app.Activity has.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
