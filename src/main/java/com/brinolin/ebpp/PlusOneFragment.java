/*
 * Hosts a single +1 button tied to a fixed URL. onCreateView finds the button, and onResume
 * initializes it on every resume.
 */
package com.brinolin.ebpp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.plus.PlusOneButton;

public class PlusOneFragment extends Fragment {

    private static final int PLUS_ONE_REQUEST_CODE = 0;
    // The URL to +1.
    private final String PLUS_ONE_URL = "http://developer.android.com";
    private PlusOneButton mPlusOneButton;

    @Override
    public View onCreateView(
            LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_plus_one, container, false);
        mPlusOneButton = view.findViewById(R.id.plus_one_button);
        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so the button re-initializes whenever the fragment returns. Request
        // code 0 identifies the resulting activity result.
        mPlusOneButton.initialize(PLUS_ONE_URL, PLUS_ONE_REQUEST_CODE);
    }

}
