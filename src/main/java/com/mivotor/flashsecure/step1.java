package com.mivotor.flashsecure;

import android.app.Activity;

/** The Activity that try4's Next starts. */
public class step1 extends Activity {
}
