package com.mivotor.flashsecure;

import android.app.Activity;
import android.os.Bundle;

/** The app's start: holds content_frame and puts the first screen, try1, into it on a fresh start. */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        // On recreation the FragmentManager restores the shown screen, and replacing it again
        // would reset it to try1.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(R.id.content_frame, new try1()).commit();
        }
    }
}
