/*
 * Shows a list of strings in one of two modes, each row pairing a content text with an action
 * text. onCreateViewHolder inflates one row layout, and onBindViewHolder fills it from the mode
 * and the string at that position. In mode 2 the action copies the string to the clipboard. In
 * mode 4 the string is read as seconds and shown in a dated success line, and the action opens
 * GameWelfareFragment. Any other mode sets no text and its action does nothing.
 */
package com.quavizo.app.core.view.transfer.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavizo.app.App;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.util.ToastUtils;
import com.quavizo.app.core.view.user.welfare.GameWelfareFragment;
import com.quavizo.app.utils.DateUtils;

import java.util.List;

import sy.hihi.zk.gq.R;

public class ExchangeCodeAdapter extends RecyclerView.Adapter {

    /**
     * Chooses both the row texts and the click behaviour for every row; only the values 2 and 4
     * are handled.
     */
    private int mode;
    private List<String> codes;
    private BaseFragment fragment;

    public ExchangeCodeAdapter(BaseFragment fragment, int mode, List<String> codes) {
        this.codes = codes;
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return codes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ExchangeViewHolder holder = (ExchangeViewHolder)viewHolder;

        // mode 2 lists gift codes, mode 4 lists exchange times in seconds
        if (mode == 2) {
            holder.actionView.setText("复制");
            holder.contentView.setText(codes.get(i));
        } else if (mode == 4) {
            holder.actionView.setText("查看");
            try {
                // A string that is not a whole number, such as "abc", throws here, and the row
                // falls back to the undated success text. The seconds are turned into milliseconds
                // before formatting.
                long time = Long.parseLong(codes.get(i));
                holder.contentView.setText("于" + DateUtils.format(time*1000, "yyyy-MM-d HH:mm") + "兑换成功");
            } catch (Exception e) {
                e.printStackTrace();
                holder.contentView.setText("兑换成功");
            }
        }

        // The lambda captures the bind-time position i, so the copied string is the one bound to
        // this row.
        holder.actionView.setOnClickListener(v-> {
            if (mode == 2) {
                ClipboardManager clipboard = (ClipboardManager)App.getInstance()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                // setPrimaryClip replaces whatever the clipboard held with this plain-text string.
                ClipData clipData = ClipData.newPlainText("Label", codes.get(i));
                clipboard.setPrimaryClip(clipData);
                ToastUtils.show("已复制礼包码！");
            } else if (mode == 4) {
                fragment.startFragment(GameWelfareFragment.newInstance(2));
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_transfer_data, viewGroup, false);
        // The inflated params are replaced so each row spans the parent's width and wraps its
        // height.
        view.setLayoutParams(new LinearLayout
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ExchangeViewHolder(view);
    }

    class ExchangeViewHolder extends RecyclerView.ViewHolder {
        public TextView contentView;
        public TextView actionView;
        public ExchangeViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.content);
            actionView = itemView.findViewById(R.id.action);
        }
    }
}
