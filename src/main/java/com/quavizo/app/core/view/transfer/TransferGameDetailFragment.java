/*
 * Lists a game's rewards. It receives the game as Gson JSON plus the point balance, fetches
 * rewards?gameid= through TransferApi, and hands both to a GameDetailAdapter whose row taps open
 * TransferActionFragment for the chosen reward. The RecyclerView is returned empty and gets its
 * adapter only when the answer is posted back.
 */
package com.quavizo.app.core.view.transfer;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.view.transfer.adapter.GameDetailAdapter;
import com.quavizo.app.core.vm.transaction.TransferApi;
import com.quavizo.app.core.vm.transaction.data.GameData;
import com.quavizo.app.core.vm.transaction.data.GameDetail;
import com.quavizo.app.widget.recycleview.CustomRecyclerView;

/**
 * One game's rewards that can be exchanged for transfer points.
 */
public class TransferGameDetailFragment extends BaseFragment {

    /**
     * The game travels as JSON and the balance as an int so that both survive recreation; the
     * balance is whatever the list screen last loaded, not fetched here.
     */
    public static TransferGameDetailFragment newInstance(GameData.Game game, int points) {
        Bundle args = new Bundle();
        args.putString("game", new Gson().toJson(game));
        args.putInt("points", points);
        TransferGameDetailFragment fragment = new TransferGameDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Gson gson = new Gson();
        GameData.Game game = gson.fromJson(getArguments().getString("game"), GameData.Game.class);
        CustomRecyclerView recyclerView = new CustomRecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        TransferApi.get("rewards?gameid=" + game.gameid, GameDetail.class, detail -> {
            // The row taps below map a position to detail.list.get(position - 1), so position 1
            // opens the first reward, serialized again with the same Gson.
            GameDetailAdapter adapter = new GameDetailAdapter(game, getArguments().getInt("points"), this, detail.list);
            // position 0 is the header
            adapter.setOnItemClickListener(position -> startFragment(
                    TransferActionFragment.newInstance(gson.toJson(detail.list.get(position - 1)))));
            recyclerView.setAdapter(adapter);
        });
        return recyclerView;
    }
}
