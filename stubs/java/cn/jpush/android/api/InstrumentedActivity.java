package cn.jpush.android.api;

import android.app.Activity;

/**
 * Plain stand-in for JPush's InstrumentedActivity (the push service is not rebuilt): a plain Activity,
 * the base of the app's BaseActivity.
 */
public class InstrumentedActivity extends Activity {
}
