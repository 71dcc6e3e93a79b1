package me.garsavio.knowledge.clinics;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Serves a fixed list of fragments to the ViewPager, using the list index as the page position.
 */
final class ClinicPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    ClinicPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    @Override
    public final Fragment getItem(int position) {
        // Positions outside the list throw IndexOutOfBoundsException.
        return this.fragments.get(position);
    }
}
