/*
 * Builds a game page in code, with an icon, name and genre stacked vertically. No call here
 * fetches one game, so it fetches the whole games list through TransferApi and fills the views
 * from the entry whose gameid matches the argument. Until that answer is posted to the main
 * thread, the page shows empty views.
 */
package com.quavizo.app.core.view.game;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.vm.transaction.TransferApi;
import com.quavizo.app.core.vm.transaction.data.GameData;
import com.quavizo.app.glide.ImageLoader;

/**
 * A game's page: its icon, name and genre.
 */
public class GameDetailFragment extends BaseFragment {

    /**
     * The id is kept in the arguments Bundle so that it survives the fragment being recreated.
     */
    public static GameDetailFragment newInstance(int gameid) {
        Bundle args = new Bundle();
        args.putInt("gameid", gameid);
        GameDetailFragment fragment = new GameDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView iconView = new ImageView(getContext());
        TextView nameView = new TextView(getContext());
        TextView genreView = new TextView(getContext());
        root.addView(iconView);
        root.addView(nameView);
        root.addView(genreView);
        int gameid = getArguments().getInt("gameid");
        TransferApi.get("games", GameData.class, data -> {
            for (GameData.Game game : data.list) {
                // Each matching game overwrites the views, so with a duplicated id the last one
                // wins, and with no match the page stays blank.
                if (game.gameid == gameid) {
                    ImageLoader.loadImage(getContext(), game.gameicon, iconView);
                    nameView.setText(game.gamename);
                    genreView.setText(game.genre_str);
                }
            }
        });
        return root;
    }
}
