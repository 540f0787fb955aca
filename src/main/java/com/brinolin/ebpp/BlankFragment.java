/*
 * A fragment that only inflates the fragment_blank layout; newInstance returns a fresh instance
 * with no arguments, and it keeps no state.
 */
package com.brinolin.ebpp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class BlankFragment extends Fragment{


    static BlankFragment newInstance() {
        return new BlankFragment();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_blank, container, false);
    }


}
