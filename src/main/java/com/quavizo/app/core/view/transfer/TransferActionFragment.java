/*
 * Builds the exchange screen in code from a reward passed as Gson JSON: its name, its point cost,
 * a 兑换 button and a list below them. Each tap sends exchange?id= through TransferApi and, on
 * success, gives the returned strings and the reward type to an ExchangeCodeAdapter. A refused
 * answer only shows TransferApi's toast and leaves the list unchanged.
 */
package com.quavizo.app.core.view.transfer;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.view.transfer.adapter.ExchangeCodeAdapter;
import com.quavizo.app.core.vm.transaction.TransferApi;
import com.quavizo.app.core.vm.transaction.data.GameDetail;
import com.quavizo.app.utils.resource.ColorUtils;
import com.quavizo.app.widget.recycleview.CustomRecyclerView;

import java.util.Arrays;

import sy.hihi.zk.gq.R;

/**
 * Exchanges one reward for transfer points, then lists what the user holds of it: gift codes, or
 * the times a coupon was exchanged.
 */
public class TransferActionFragment extends BaseFragment {

    /**
     * Takes the reward already serialized, as TransferGameDetailFragment passes it, because a
     * Bundle can hold the string but not this plain class.
     */
    public static TransferActionFragment newInstance(String rewardJson) {
        Bundle args = new Bundle();
        args.putString("reward", rewardJson);
        TransferActionFragment fragment = new TransferActionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The reward is parsed again each time the view is made, so coming back through the back
        // stack rebuilds the same reward from its saved JSON, not from fresh data.
        GameDetail.Reward reward = new Gson().fromJson(getArguments().getString("reward"), GameDetail.Reward.class);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView nameView = new TextView(getContext());
        // as in the reward list, a coupon is named by its content
        nameView.setText(reward.reward_type == 4 ? reward.reward_content : reward.cardname);
        TextView needPointView = new TextView(getContext());
        // With c1 = 30 this line reads 需30转游点数.
        needPointView.setText("需" + reward.c1 + "转游点数");
        TextView actionView = new TextView(getContext());
        actionView.setText("兑换");
        actionView.setTextColor(ColorUtils.getColor(R.color.color_ff5400));
        actionView.setBackgroundResource(R.drawable.drawable_stroke_ff5400);
        CustomRecyclerView recyclerView = new CustomRecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Every successful tap replaces the adapter, so the list shows only the latest answer
        // rather than adding to the old one.
        actionView.setOnClickListener(v -> TransferApi.get("exchange?id=" + reward.id, String[].class, items ->
                recyclerView.setAdapter(new ExchangeCodeAdapter(this, reward.reward_type, Arrays.asList(items)))));
        root.addView(nameView);
        root.addView(needPointView);
        root.addView(actionView);
        root.addView(recyclerView);
        return root;
    }
}
