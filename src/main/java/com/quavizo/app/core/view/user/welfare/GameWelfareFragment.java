/*
 * Fetches welfare?tab=<tab> through TransferApi as an array of strings and adds one TextView per
 * string, in the answer's order, to a vertical layout. The screen stays empty until the answer
 * arrives, and an empty array leaves it empty.
 */
package com.quavizo.app.core.view.user.welfare;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.vm.transaction.TransferApi;

/**
 * My welfare: what the user got of one kind, a line each. Tab 2 is the coupons.
 */
public class GameWelfareFragment extends BaseFragment {

    /**
     * The tab number goes straight into the query: tab 2 requests welfare?tab=2.
     */
    public static GameWelfareFragment newInstance(int tab) {
        Bundle args = new Bundle();
        args.putInt("tab", tab);
        GameWelfareFragment fragment = new GameWelfareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TransferApi.get("welfare?tab=" + getArguments().getInt("tab"), String[].class, lines -> {
            for (String line : lines) {
                TextView lineView = new TextView(getContext());
                lineView.setText(line);
                root.addView(lineView);
            }
        });
        return root;
    }
}
