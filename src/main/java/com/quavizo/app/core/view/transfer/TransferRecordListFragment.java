/*
 * Fetches the point records through TransferApi into a list, and serves as that list's
 * RecordClickListener. When a row is tapped, onRecordClick looks up the record by position and
 * shows its full game name in a focusable popup anchored under the tapped view.
 */
package com.quavizo.app.core.view.transfer;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.view.transfer.adapter.TransferRecordAdapter;
import com.quavizo.app.core.vm.transaction.TransferApi;
import com.quavizo.app.core.vm.transaction.data.ChangeList;
import com.quavizo.app.utils.resource.ColorUtils;
import com.quavizo.app.widget.recycleview.CustomRecyclerView;

import java.util.Arrays;
import java.util.List;

import sy.hihi.zk.gq.R;

/**
 * The history of transfer-point changes. A row's game name may be cut short, so tapping the row
 * shows the whole name.
 */
public class TransferRecordListFragment extends BaseFragment implements TransferRecordAdapter.RecordClickListener {

    /**
     * Set only in the fetch callback, the same place the adapter is made, so it is filled before
     * any row can be tapped.
     */
    private List<ChangeList> records;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CustomRecyclerView recyclerView = new CustomRecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        TransferApi.get("records", ChangeList[].class, data -> {
            // Arrays.asList wraps the parsed array as a fixed-size list; an empty array gives an
            // empty list and no rows.
            records = Arrays.asList(data);
            recyclerView.setAdapter(new TransferRecordAdapter(this, records));
        });
        return recyclerView;
    }

    @Override
    public void onRecordClick(View view, int position) {
        TextView nameView = new TextView(getContext());
        // The position is used directly as an index into records, with no header offset as on the
        // game screens.
        nameView.setText(records.get(position).gamename);
        nameView.setBackgroundColor(ColorUtils.getColor(R.color.white));
        // These padding values are in pixels, not dp.
        nameView.setPadding(20, 20, 20, 20);
        new PopupWindow(nameView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
                .showAsDropDown(view);
    }
}
