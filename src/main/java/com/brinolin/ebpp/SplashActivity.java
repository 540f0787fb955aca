/*
 * Shows a full-screen splash with a pulsing image, then after 5000 ms opens RegisterActivity and
 * finishes itself. The pending runnable is removed in onDestroy, so leaving the splash early
 * cancels the delayed start.
 */
package com.brinolin.ebpp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class SplashActivity extends AppCompatActivity {
    Button vpncheck;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, which comes later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);

        // Each pulse lasts 700 ms and is repeated 5 times.
        YoYo.with(Techniques.Pulse)
                .duration(700)
                .repeat(5)
                .playOn(findViewById(R.id.imageView4));


        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(getApplicationContext(), RegisterActivity.class));
                // Finishing removes the splash from the back stack, so Back from the register
                // screen does not return here.
                finish();
            }
        }, 5000);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
