package me.garsavio.live;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import me.garsavio.base.fragment.FragmentWraperActivity2;

/**
 * The lectures of one of the user's rooms, opened from MyLivesActivity for a room with more than
 * one lecture. The room id comes in under MyLivesFragment.KEY_ROOM_ID.
 */
public class MySecondLivesActivity extends FragmentWraperActivity2 {

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle(R.string.my_second_lives_title);
    }

    @Override
    protected Fragment createFragment(Class<? extends Fragment> cls) {
        // The requested class is ignored; this screen always shows MyLivesFragment.
        Fragment fragment = super.createFragment(MyLivesFragment.class);
        Bundle args = new Bundle();
        args.putInt(MyLivesFragment.KEY_TYPE, MyLivesFragment.TYPE_SECTIONS);
        // The room id is null when the intent carries no extra under KEY_ROOM_ID.
        args.putString(MyLivesFragment.KEY_ROOM_ID, getIntent().getStringExtra(MyLivesFragment.KEY_ROOM_ID));
        // Existing arguments are kept, but KEY_TYPE and KEY_ROOM_ID are overwritten with the
        // values set here.
        if (fragment.getArguments() != null) {
            fragment.getArguments().putAll(args);
        } else {
            fragment.setArguments(args);
        }
        return fragment;
    }
}
