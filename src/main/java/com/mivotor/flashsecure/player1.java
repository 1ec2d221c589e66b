package com.mivotor.flashsecure;

import android.app.Fragment;

/** The Fragment that try4's Next puts into content_frame. */
public class player1 extends Fragment {
}
