/*
 * Runs the same timed ring check as the earlier screens: a tap starts a thread that sends 100
 * empty messages 100 ms apart, and the handler turns each into a one-step rise of the shared
 * counter on the ring. At full progress the hidden text appears and a local HTML page loads into
 * the web view. The forward button differs: it starts the step1 activity and then replaces this
 * fragment with player1.
 */
package com.mivotor.flashsecure;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

public class try4 extends Fragment {

    View myview;
    RingProgressBar ringprogressbar100;
    InterstitialAd mInterstitialAd;

    /**
     * Ticks received so far, limited to 100 by the handler and kept across taps.
     */
    int progress = 0;
    /**
     * Bound to the looper of the constructing thread, which keeps counter changes and ring redraws
     * off the worker thread.
     */
    Handler myhandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            // Stops at 100, so extra ticks from repeated taps are dropped once the ring is full.
            if (msg.what == 0 && progress<100) {
                progress++;
                ringprogressbar100.setProgress(progress);
            }
        }
    };
    private InterstitialAd interstitial;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater,@Nullable ViewGroup container,Bundle savedInstanceState) {

        myview = inflater.inflate(R.layout.try4,container,false);


        MobileAds.initialize(getActivity().getApplicationContext(),getString(R.string.app_id));
        AdView mAdView = (AdView) myview.findViewById(R.id.adView15);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // If creating or applying the typeface throws, the exception is swallowed and both texts
        // keep their default face.
        try{
            final TextView txt = (TextView)myview.findViewById(R.id.txv1);
            Typeface mytypeface = Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "fonts/flashfont.ttf");
            txt.setTypeface(mytypeface);
            TextView txt2 = (TextView)myview.findViewById(R.id.txv2);
            txt2.setTypeface(mytypeface);
        }catch (Exception e){}

        final TextView txt1 = (TextView)myview.findViewById(R.id.txv2);
        // Stays gone until the ring's completion callback makes it visible.
        txt1.setVisibility(View.GONE);

        final ImageView imgview = (ImageView)myview.findViewById(R.id.imageView1);



        ringprogressbar100 = (RingProgressBar)myview.findViewById(R.id.progressBar100);
        // At completion the text is shown first, then the web view is set up and loads the asset
        // page; errors in that setup are swallowed.
        ringprogressbar100.setOnProgressListener(new RingProgressBar.OnProgressListener() {
            @Override
            public void progressToComplete() {
                try{
                    txt1.setVisibility(View.VISIBLE);
                    WebView myweb = (WebView)myview.findViewById(R.id.webv1);
                    WebSettings webSettings = myweb.getSettings();
                    webSettings.setJavaScriptEnabled(true);
                    webSettings.setAllowFileAccess(true);
                    webSettings.setPluginState(WebSettings.PluginState.ON);

                    myweb.loadUrl("file:///android_asset/checker.html");
                }catch (Exception e){}
            }
        });

        Button checknow = (Button)myview.findViewById(R.id.btn2);
        checknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Toast.makeText(getActivity(), "Checking ...", Toast.LENGTH_SHORT).show();

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // 100 ticks at 100 ms give a fill time of about 10 seconds per run.
                        for(int i=0;i<100;i++){
                            try {
                                Thread.sleep(100);
                                myhandler.sendEmptyMessage(0);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).start();

            }
        });

        final ImageButton nxt = (ImageButton)myview.findViewById(R.id.button1);
        nxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try{
                    // The activity is started before the fragment swap, so if starting it throws,
                    // the swap is skipped and the catch hides the error.
                    Intent intent =  new Intent(getActivity(),step1.class);
                    startActivity(intent);

                    android.app.FragmentTransaction transaction = getFragmentManager().beginTransaction();

                    transaction.replace(R.id.content_frame,new player1()).commitAllowingStateLoss();
                }catch (Exception ex){}

            }
        });


        return myview;

    }

    /********admob interstitial********/

    private void requestNewInterstitial() {
        // Builds a default ad request and loads it into the interstitial field.
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        interstitial.loadAd(adRequest);
    }
}
