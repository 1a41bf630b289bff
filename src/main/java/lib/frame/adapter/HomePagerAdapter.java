package lib.frame.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import lib.frame.base.BaseContentFragment;

/**
 * Pages the home tabs' fragments.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {
    private List<BaseContentFragment> fragments = new ArrayList<>();

    public HomePagerAdapter(Context context, FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<BaseContentFragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * One id per fragment object, so that a new list of fragments is shown instead of the
     * fragments the manager still holds for the same positions.
     */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }
}
