/*
 * Shows tabbed pages: a ViewPager inside this fragment gets one page for each entry in titles,
 * each page built by getPage, and a TabLayout follows the pager and uses those titles as labels.
 * Subclasses change the tabs by replacing titles and overriding getPage, as Me does.
 */
package com.brinolin.ebpp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class Home extends Fragment {
    /**
     * Tab labels. Its length is the page count, and a subclass constructor may replace it before
     * the view is built.
     */
    String[] titles = {"Live", "Result", "Blank"};

    /**
     * Builds a new fragment for a page index. Any index past 1 falls to BlankFragment, so with
     * three titles index 2 gives the blank page.
     */
    Fragment getPage(int position) {
        switch (position) {
            case 0:
                return MeLiveFragment.newInstance();
            case 1:
                return ResultFragment.newInstance();
            default:
                return BlankFragment.newInstance();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tabs, container, false);
        ViewPager pager = view.findViewById(R.id.pager);
        // Uses the child fragment manager because the pages are nested in this fragment.
        // FragmentPagerAdapter calls getItem only when it holds no fragment for that position yet.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return getPage(position);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        TabLayout tabs = view.findViewById(R.id.tabs);
        // Creates one tab per page and takes each tab's label from getPageTitle.
        tabs.setupWithViewPager(pager);
        return view;
    }
}
