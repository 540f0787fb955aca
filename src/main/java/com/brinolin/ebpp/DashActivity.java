/*
 * Main screen after sign-in. A toolbar wallet icon opens WalletActivity, and a bottom navigation
 * bar swaps Home and Me fragments into fragment_container. An interstitial ad is requested once in
 * onCreate and shown as soon as its listener reports it loaded. A Handler posts a second attempt
 * to show it fifteen minutes later, which onDestroy cancels before releasing the ad. onCreate also
 * reads the signed-in user's gameID once and caches it in SharedPreferences.
 */
package com.brinolin.ebpp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class DashActivity extends AppCompatActivity {
    /**
     * Log tag shared by every ad listener message.
     */
    String TAG = "jjjj";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash);
        BottomNavigationView navView = findViewById(R.id.navigation);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ImageView img = toolbar.findViewById(R.id.wallet);
        // Assigns the field declared further down; the listener and the delayed Runnable both read
        // it, so it must be set before loadAd runs.
        interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");
// Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            // Shows the ad as soon as it loads, so the first display does not wait for the delayed
            // Runnable.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        });

        // Loading is asynchronous; the outcome arrives through the listener above as onAdLoaded or
        // onError.
        interstitialAd.loadAd();
        showAdWithDelay();
        // The wallet icon is found inside the toolbar's own view tree; tapping it starts
        // WalletActivity.
        img.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), WalletActivity.class);
            startActivity(intent);
        });
        setSupportActionBar(toolbar);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // One-time read of user/<display name>; its gameID child is saved under key "user" in the
        // private "user" preferences file. If gameID is absent, getValue returns null and the
        // string "null" is stored. commit writes synchronously.
        FirebaseDatabase.getInstance().getReference("user").child(FirebaseAuth.getInstance().getCurrentUser().getDisplayName()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                SharedPreferences.Editor edit = getSharedPreferences("user", MODE_PRIVATE).edit();
                edit.putString("user", "" + dataSnapshot.child("gameID").getValue());
                edit.commit();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        // Shows Home first, before any navigation item is tapped.
        loadFragment(new Home());
    }

    /**
     * Maps the home item to a new Home and the dashboard item to a new Me; any other id leaves
     * fragment null, so loadFragment returns false and the item is not shown as selected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = item -> {
        Fragment fragment = null;
        switch (item.getItemId()) {
            case R.id.navigation_home:
                fragment = new Home();
                break;

            case R.id.navigation_dashboard:
                fragment = new Me();
                break;

        }
        return loadFragment(fragment);
    };

    /**
     * Replaces whatever fragment_container holds; the true or false result is passed straight back
     * to the navigation listener.
     */
    private boolean loadFragment(Fragment fragment) {
        //switching fragment
        if (fragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();
            return true;
        }
        return false;
    }

    private InterstitialAd interstitialAd;
    /**
     * Created during construction on the UI thread, so posted Runnables run on the main looper.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onDestroy() {
        // Drops the pending delayed Runnable first, so it cannot reach the ad after destroy has
        // been called.
        handler.removeCallbacksAndMessages(null);
        interstitialAd.destroy();
        super.onDestroy();
    }

    /**
     * Posts one Runnable 900000 ms (15 × 60 × 1000) later; it shows the ad only if it is still
     * loaded and not invalidated, and otherwise returns without retrying.
     */
    private void showAdWithDelay() {
        // Here you need to pass a delay time
        // in Ms inside a postDelayed.
        // Here I have taken 15 minutes
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Check if interstitialAd has been loaded successfully
                if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                    return;
                }
                // Check if ad is already expired or invalidated, and do not show ad if that is the case.
                if (interstitialAd.isAdInvalidated()) {
                    return;
                }
                // Show the ad
                interstitialAd.show();

            }
        }, 900000);
    }
}
