/*
 * Fetches games through TransferApi for the first screen and shows the balance in a full-width
 * header with the games in two columns below it. Tapping a game opens TransferGameDetailFragment
 * with that game and the balance from the same answer.
 */
package com.quavizo.app.core.view.transfer;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.view.transfer.adapter.GameListAdapter;
import com.quavizo.app.core.vm.transaction.TransferApi;
import com.quavizo.app.core.vm.transaction.data.GameData;
import com.quavizo.app.widget.recycleview.CustomRecyclerView;

/**
 * The games whose rewards can be had for transfer points, two to a row under the balance.
 */
public class TransferGameListFragment extends BaseFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CustomRecyclerView recyclerView = new CustomRecyclerView(getContext());
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        // the header spans both columns
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 takes both spans, so games at positions 1 and 2 share the first row,
                // and 3 and 4 share the next.
                return position == 0 ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(manager);
        // The view is recreated on return from the back stack, so the games and the balance are
        // fetched again then.
        TransferApi.get("games", GameData.class, data -> {
            GameListAdapter adapter = new GameListAdapter(this, data.list, data.points);
            // position 0 is the header
            adapter.setOnItemClickListener(position -> startFragment(
                    TransferGameDetailFragment.newInstance(data.list.get(position - 1), data.points)));
            recyclerView.setAdapter(adapter);
        });
        return recyclerView;
    }
}
