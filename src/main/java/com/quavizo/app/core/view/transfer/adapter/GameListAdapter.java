/*
 * Shows the games that points can be used on, below a header holding the points total and a button
 * that opens TransferRecordListFragment. getItemViewType makes position 0 the header. The other
 * rows are game cards: the icon loads through Glide, the tag shows BT, a discount or H5 by game
 * type, and the margins alternate with the parity of the data index. getItemCount adds the header
 * and, when the inherited flag is set, a footer. Tapping a card reports its adapter position to
 * the base adapter's listener.
 */
package com.quavizo.app.core.view.transfer.adapter;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.util.ScreenUtils;
import com.quavizo.app.core.view.transfer.TransferRecordListFragment;
import com.quavizo.app.core.vm.transaction.data.GameData;
import com.quavizo.app.utils.resource.ColorUtils;
import com.quavizo.app.widget.recycleview.CustomRecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import sy.hihi.zk.gq.R;

public class GameListAdapter extends CustomRecyclerView.BaseRecyclerAdapter {

    private List<GameData.Game> games;
    private int points;
    private BaseFragment fragment;
    private boolean showHead = true;
    /**
     * Read once in the constructor from the fragment's activity; it turns dp sizes into pixels for
     * the corner radii and margins.
     */
    private float density;

    public GameListAdapter(BaseFragment fragment, List<GameData.Game> games, int points) {
        // Null becomes an empty list, so the header can still show its empty view.
        if (games == null) {
            this.games = new ArrayList<>();
        } else {
            this.games = games;
        }
        this.points = points;
        this.fragment = fragment;
        density = ScreenUtils.getDensity(this.fragment.getActivity());
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (getItemViewType(i) == 0) {
            HeadViewHolder head = (HeadViewHolder)holder;
            if (games.size() == 0) {
                head.emptyView.setVisibility(View.VISIBLE);
            } else {
                head.emptyView.setVisibility(View.GONE);
            }
            head.pointView.setText(String.valueOf(points));
            head.jumpButton.setOnClickListener(v->{
                fragment.startFragment(new TransferRecordListFragment());
            });
        } else {
            // skip the header row
            if (showHead) --i;
            final GameViewHolder gameHolder = (GameViewHolder)holder;
            // After the decrement, i is a data index; it selects the game and also drives the
            // margins and the divider below.
            GameData.Game game = games.get(i);
            gameHolder.nameView.setText(game.gamename);
            gameHolder.typeView.setText(game.genre_str);
            // A new background is made on each bind; the type branches set its colour and the 8dp
            // radius follows them.
            GradientDrawable gd = new GradientDrawable();
            // Both tags are made visible first because a recycled holder may still have them
            // hidden from an earlier game.
            gameHolder.tagView.setVisibility(View.VISIBLE);
            gameHolder.tagView1.setVisibility(View.VISIBLE);

            int type = game.game_type;
            // Type 1 shows "BT" and blanks the second tag, while type 3 shows "H5" and hides the
            // second tag.
            if (1 == type) {
                gameHolder.tagView.setText("BT");
                gameHolder.tagView1.setText("");
                gd.setColor(ColorUtils.getColor(R.color.bt));
            } else if (2 == type) {
                // The discount is scaled by ten: 0.5 gives "5" in the first tag and "折" in the
                // second. A discount of 0 or below, or of 1 and above, hides both tags.
                float d = game.discount * 10;
                DecimalFormat df=new DecimalFormat("##0.0");
                String s = df.format(d);
                if (d > 0 && d < 10) {
                    s = s.replace(".0", "");
                    gameHolder.tagView.setText(s);
                    gameHolder.tagView1.setText("折");
                    gd.setColor(ColorUtils.getColor(R.color.discount));
                } else {
                    gameHolder.tagView.setVisibility(View.GONE);
                    gameHolder.tagView1.setVisibility(View.GONE);
                }
            } else if (3 == type) {
                gameHolder.tagView.setText("H5");
                gameHolder.tagView1.setVisibility(View.GONE);
                gd.setColor(ColorUtils.getColor(R.color.h5));
            }
            gd.setCornerRadius(8 * density);
            gameHolder.tagLayout.setBackground(gd);
            // Glide.with(fragment) ties the load to the fragment's lifecycle. The placeholder
            // shows until the icon arrives, centerCrop fills the view and dontAnimate skips the
            // fade-in.
            RequestBuilder<Drawable> builder = Glide.with(fragment)
                    .load(game.gameicon)
                    .dontAnimate();
            builder.placeholder(R.mipmap.ic_placeholder);
            builder.centerCrop();
            builder.into(gameHolder.iconView);

            // New params are set on each bind. Even indices get 10dp left and 5dp right, and odd
            // indices the reverse, with 10dp above and none below. At density 2, index 0 gets 20px
            // left and 10px right.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i % 2 == 0) {
                params.setMargins( (int)(10 * density), (int)(10 * density), (int)(5 * density),0);
            } else {
                params.setMargins( (int)(5 * density), (int)(10 * density), (int)(10 * density),0);
            }
            gameHolder.rootView.setLayoutParams(params);

            // Each card gets a white background with 5dp rounded corners.
            GradientDrawable gameBackColor = new GradientDrawable();
            gameBackColor.setColor(ColorUtils.getColor(R.color.white));
            gameBackColor.setCornerRadius(5 * density);
            gameHolder.rootView.setBackground(gameBackColor);

            // i is a data index, so it is compared with the games' count. With an even count, the
            // line shows for the last two indices; otherwise it shows only for the last.
            if (games.size() % 2 == 0) {
                if (i == games.size() - 1 || i == games.size() - 2) {
                    gameHolder.lineView.setVisibility(View.VISIBLE);
                } else {
                    gameHolder.lineView.setVisibility(View.GONE);
                }
            } else {
                if (i == games.size() - 1) {
                    gameHolder.lineView.setVisibility(View.VISIBLE);
                } else {
                    gameHolder.lineView.setVisibility(View.GONE);
                }
            }
        }


    }

    @Override
    public int getItemCount() {
        // For example, 4 games with the header and no footer give 5 items.
        int count = isFootViewShow ? 1 : 0;
        count += showHead ? 1 : 0;
        return games.size() + count;
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 means the header both here and in onCreateItemViewHolder.
        if (showHead && position == 0) {
            return 0;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int i) {
        if (i == 0) {
            View head = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.head_main_list, viewGroup,false);
            head.setLayoutParams(new LinearLayout
                    .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new HeadViewHolder(head);
        }
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_transfer_main_list, viewGroup,false);
        view.setLayoutParams(new LinearLayout
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new GameViewHolder(view);
    }

    class HeadViewHolder extends RecyclerView.ViewHolder {
        public TextView pointView;
        public TextView jumpButton;
        public View emptyView;
        public HeadViewHolder(View itemView) {
            super(itemView);
            pointView = itemView.findViewById(R.id.point);
            emptyView = itemView.findViewById(R.id.show);
            jumpButton = itemView.findViewById(R.id.jump_btn);
        }
    }

    class GameViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout rootView;
        private ImageView iconView;
        private TextView nameView;
        private TextView typeView;
        private TextView tagView;
        private TextView tagView1;
        private LinearLayout tagLayout;
        private View lineView;

        public GameViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            rootView = itemView.findViewById(R.id.rootView);
            iconView = itemView.findViewById(R.id.gameIconIV);
            nameView = itemView.findViewById(R.id.tv_game_name);
            typeView = itemView.findViewById(R.id.tv_game_type);
            tagLayout = itemView.findViewById(R.id.ll_tag);
            tagView = itemView.findViewById(R.id.tv_tag);
            tagView1 = itemView.findViewById(R.id.tv_tag_1);
            lineView = itemView.findViewById(R.id.line);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition counts the header, so game k is reported as k + 1, and a listener
            // must subtract one to reach the list.
            if (listener != null) {
                listener.onItemClick(getAdapterPosition());
            }
        }
    }
}
