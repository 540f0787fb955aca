/*
 * A Home with two tabs, personal results and a +1 page, made by replacing titles and getPage.
 */
package com.brinolin.ebpp;

import androidx.fragment.app.Fragment;

public class Me extends Home {

    public Me() {
        titles = new String[]{"My results", "+1"};
    }

    @Override
    Fragment getPage(int position) {
        return position == 0 ? MeResultFragment.newInstance() : new PlusOneFragment();
    }
}
