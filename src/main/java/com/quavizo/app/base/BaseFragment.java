package com.quavizo.app.base;

import android.support.v4.app.Fragment;

import com.quavizo.app.core.view.game.GameDetailFragment;

public class BaseFragment extends Fragment {

    /** Replaces the hosting activity's content with the fragment, as a step that back undoes. */
    public void startFragment(Fragment fragment) {
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void goGameDetail(int gameid, int game_type) {
        startFragment(GameDetailFragment.newInstance(gameid));
    }
}
