/*
 * Lists point changes, each with its time, signed amount and game name, under a header holding an
 * explanatory line and an empty-list marker. Position 0 is the header and the other positions are
 * records shifted back by one. getItemCount adds the header and, when the inherited flag is set, a
 * footer. Record taps go to the RecordClickListener given to the constructor, together with the
 * game name view and the record's data index.
 */
package com.quavizo.app.core.view.transfer.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavizo.app.core.vm.transaction.data.ChangeList;
import com.quavizo.app.utils.DateUtils;
import com.quavizo.app.utils.resource.ColorUtils;
import com.quavizo.app.widget.recycleview.CustomRecyclerView;

import java.util.ArrayList;
import java.util.List;

import sy.hihi.zk.gq.R;

public class TransferRecordAdapter extends CustomRecyclerView.BaseRecyclerAdapter{

    private List<ChangeList> records;
    private boolean showHead = true;
    /**
     * Callers must pass a non-null listener, since tapping a record calls it directly.
     */
    private RecordClickListener listener;

    public TransferRecordAdapter(RecordClickListener listener, List<ChangeList> records) {
        // A null list becomes an empty one, so the header's empty view can show.
        if (records == null) {
            this.records = new ArrayList<>();
        } else {
            this.records = records;
        }
        this.listener = listener;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (getItemViewType(i) == 0) {
            HeadViewHolder head = (HeadViewHolder)holder;
            if (records.size() == 0) {
                head.emptyView.setVisibility(View.VISIBLE);
            } else {
                head.emptyView.setVisibility(View.GONE);
            }
            StringBuilder sb = new StringBuilder();
            sb.append("① 如果你玩的某游戏停运了，将可按照实际充值1:1获得转游点");
            // start and end bracket the parenthesised note, so only that part is coloured.
            int start = sb.length();
            sb.append("(一周内发放至账号)");
            int end = sb.length();
            sb.append(";");

            SpannableStringBuilder span = new SpannableStringBuilder(sb);
            // Only the text colour is given; the null family and the zero style and size leave the
            // rest of the text's look unchanged.
            span.setSpan(new TextAppearanceSpan(null, 0, 0,
                            ColorUtils.getColorStateList(R.color.color_ff5400),
                            null),
                    start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            head.textView.setText(span);
        } else {
            // skip the header row
            if (showHead) --i;
            RecordViewHolder record = (RecordViewHolder)holder;
            ChangeList data = records.get(i);
            // add_time is in seconds. The 1000L makes the product long, so a value above about
            // 2.15 million does not overflow int.
            record.timeView.setText(DateUtils.format(data.add_time * 1000L, "yyyy-MM-dd HH:mm"));
            // Positive amounts get a plus sign and blue, so 5 shows "+5". Zero and negatives keep
            // their own form in orange, so -3 shows "-3" and 0 shows "0".
            if (data.points > 0) {
                record.pointsView.setText("+" + data.points);
                record.pointsView.setTextColor(ColorUtils.getColor(R.color.color_2c7ddc));

            } else {
                record.pointsView.setText(String.valueOf(data.points));
                record.pointsView.setTextColor(ColorUtils.getColor(R.color.color_ff5400));
            }
            record.gameNameView.setText(data.gamename);
            // The copy is needed because a lambda can capture only an effectively final variable,
            // and i was decremented above. The listener gets the data index, for example 0 for the
            // record at adapter position 1.
            int position = i;
            record.rootView.setOnClickListener(v->{
                listener.onRecordClick(record.gameNameView, position);
            });
        }
    }

    @Override
    public int getItemCount() {
        int count = isFootViewShow ? 1 : 0;
        count += showHead ? 1 : 0;
        return records.size() + count;
    }

    @Override
    public int getItemViewType(int position) {
        if (showHead && position == 0) {
            return 0;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int i) {
        if (i == 0) {
            View head = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.head_record_list, viewGroup,false);
            head.setLayoutParams(new LinearLayout
                    .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new HeadViewHolder(head);
        }
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_transfer_record_list, viewGroup,false);
        view.setLayoutParams(new LinearLayout
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecordViewHolder(view);
    }

    /**
     * Implemented by the owner to react to record taps; view is the row's game name TextView.
     */
    public interface RecordClickListener {
        void onRecordClick(View view, int position);
    }

    class HeadViewHolder extends RecyclerView.ViewHolder {
        public View emptyView;
        public TextView textView;
        public HeadViewHolder(View itemView) {
            super(itemView);
            emptyView = itemView.findViewById(R.id.show);
            textView = itemView.findViewById(R.id.text);
        }
    }

    /**
     * Record clicks come from the root view listener set in bindItemViewHolder, not from a click
     * handler in the holder.
     */
    class RecordViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        private TextView timeView;
        private TextView pointsView;
        private TextView gameNameView;

        public RecordViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            timeView = itemView.findViewById(R.id.tv_time);
            pointsView = itemView.findViewById(R.id.tv_balance_payments);
            gameNameView = itemView.findViewById(R.id.tv_game_name);
        }
    }
}
