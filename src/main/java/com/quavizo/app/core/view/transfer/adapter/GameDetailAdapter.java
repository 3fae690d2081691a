/*
 * Lists the rewards a game offers for points, under a header row about the game. getItemViewType
 * marks position 0 as the header, and onCreateItemViewHolder inflates the header or reward layout
 * by that type. bindItemViewHolder fills either the game's name, icon, type label, discount tag
 * and points, or one reward shifted back by the header. getItemCount adds one for the header, plus
 * one more when the inherited footer flag is set. A reward's action button opens
 * TransferActionFragment with the reward as JSON, and the header's button opens the game's detail
 * through the fragment.
 */
package com.quavizo.app.core.view.transfer.adapter;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quavizo.app.App;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.util.ScreenUtils;
import com.quavizo.app.core.view.transfer.TransferActionFragment;
import com.quavizo.app.core.vm.transaction.data.GameData;
import com.quavizo.app.core.vm.transaction.data.GameDetail;
import com.quavizo.app.glide.ImageLoader;
import com.quavizo.app.utils.resource.ColorUtils;
import com.quavizo.app.widget.recycleview.CustomRecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import sy.hihi.zk.gq.R;

public class GameDetailAdapter extends CustomRecyclerView.BaseRecyclerAdapter {

    /**
     * A null list passed to the constructor is replaced by an empty one, so the counts and the
     * header's empty view still work.
     */
    private List<GameDetail.Reward> rewards;
    private BaseFragment fragment;
    private GameData.Game game;
    private int points;
    /**
     * When true, position 0 is the header and every reward sits one position later.
     */
    private boolean showHead = true;

    public GameDetailAdapter(GameData.Game game, int points, BaseFragment fragment, List<GameDetail.Reward> rewards) {
        this.fragment = fragment;
        if (rewards == null) {
            this.rewards = new ArrayList<>();
        } else {
            this.rewards = rewards;
        }
        this.game = game;
        this.points = points;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (getItemViewType(i) == 0) {
            HeadViewHolder head = (HeadViewHolder)holder;
            // The empty view is the only sign of a game with no rewards, since the list then holds
            // just the header and any footer.
            if (rewards.size() == 0) {
                head.emptyView.setVisibility(View.VISIBLE);
            } else {
                head.emptyView.setVisibility(View.GONE);
            }
            head.pointView.setText(String.valueOf(points));
            ImageLoader.loadImage(fragment.getContext(), game.gameicon, head.iconView);
            // Names over seven characters are cut to their first seven and given an ellipsis, so
            // "ABCDEFGHI" shows as "ABCDEFG…".
            if (game.gamename.length() > 7) {
                head.nameView.setText(game.gamename.substring(0, 7) + "…");
            } else {
                head.nameView.setText(game.gamename);
            }

            // The label ends in " |", so type 3 with genre "RPG" reads "H5游戏 |RPG"; an unknown
            // type puts nothing before the genre.
            head.typeView.setText(gameTypeLabel(game.game_type) + game.genre_str);
            head.jumpButton.setOnClickListener(v-> {
                fragment.goGameDetail(game.gameid, game.game_type);
            });
            // A new rounded background is built on every bind; its radius is 8dp in pixels, for
            // example 24px at density 3.
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(ColorUtils.getColor(R.color.discount));
            gd.setCornerRadius(8 * ScreenUtils.getDensity(App.getInstance()));
            head.tagView.setBackground(gd);
            // discount is scaled by ten as in GameListAdapter, and only results strictly between 0
            // and 10 show the tag. For example, 0.75 shows "7.5折", and 0.8 shows "8折".
            float d = game.discount * 10;
            if (d > 0 && d < 10) {
                head.tagView.setVisibility(View.VISIBLE);
                String s = new DecimalFormat("##0.0").format(d).replace(".0", "");
                head.tagView.setText(s + "折");
            } else {
                head.tagView.setVisibility(View.GONE);
            }
        } else {
            // skip the header row
            int index = showHead ? i - 1 : i;
            final RewardViewHolder rewardHolder = (RewardViewHolder) holder;
            // index is the data position, so adapter position 3 with the header shown is reward 2.
            GameDetail.Reward reward = rewards.get(index);
            rewardHolder.rootView.setVisibility(View.VISIBLE);
            // Only types 2 and 4 are drawn. Any other type hides its row, which still counts in
            // getItemCount but takes no space.
            int rewardType = reward.reward_type;
            if (rewardType == 2) {
                // 礼包
                rewardHolder.typeIconView.setImageResource(R.mipmap.ic_transfer_package);
                rewardHolder.nameView.setText(reward.cardname);
                rewardHolder.contentView.setText(reward.reward_content);
            } else if (rewardType == 4) {
                // 代金券
                rewardHolder.typeIconView.setImageResource(R.mipmap.ic_transfer_ticket);
                rewardHolder.nameView.setText(reward.reward_content);
                // Every ".00" is removed. So "100.00" reads as 100 元, and "0.00" becomes "0",
                // which picks the any-amount text, while "10.50" is shown unchanged.
                String threshold = reward.coupon_cdt;
                threshold = threshold.replace(".00", "");
                if (threshold.equals("0")) {
                    rewardHolder.contentView.setText("单笔充值满任意金额可用");
                } else {
                    rewardHolder.contentView.setText("单笔充值满" + threshold + "元可用");
                }
            } else {
                rewardHolder.rootView.setVisibility(View.GONE);
            }
            // These lines run for hidden rows too; surplus is shown followed by a percent sign,
            // and c1 is shown as the points needed.
            rewardHolder.numView.setText("库存剩余：" + reward.surplus + "%");
            rewardHolder.needPointView.setText("需" + reward.c1 + "转游点数");
            // Both branches set colour, background and text, so a recycled holder keeps nothing
            // from the reward it showed before.
            if (reward.apply_end) {
                rewardHolder.actionView.setBackgroundResource(R.drawable.drawable_stroke_gray);
                rewardHolder.actionView.setTextColor(ColorUtils.getColor(R.color.color_9b9b9b));
                rewardHolder.actionView.setText("已兑");
            } else {
                rewardHolder.actionView.setTextColor(ColorUtils.getColor(R.color.color_ff5400));
                rewardHolder.actionView.setBackgroundResource(R.drawable.drawable_stroke_ff5400);
                rewardHolder.actionView.setText("兑换");
            }
            rewardHolder.actionView.setOnClickListener(v-> {
                // The reward is handed over as a JSON string built by Gson, so the target fragment
                // receives its field values rather than this object.
                fragment.startFragment(TransferActionFragment.newInstance(new Gson().toJson(reward)));
            });
            // The divider shows only on the row at the final adapter position, a count that
            // includes the header and any footer.
            if (i == getItemCount() - 1) {
                rewardHolder.lineView.setVisibility(View.VISIBLE);
            } else {
                rewardHolder.lineView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // isFootViewShow comes from the base adapter; for example, 5 rewards with both header and
        // footer give 7 items.
        int count = isFootViewShow ? 1 : 0;
        count += showHead ? 1 : 0;
        return rewards.size() + count;
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 means the header both here and in onCreateItemViewHolder; every other
        // position takes the base adapter's type.
        if (showHead && position == 0) {
            return 0;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int i) {
        // i is the view type here, not a position.
        if (i == 0) {
            View head = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.head_game_list, viewGroup,false);
            head.setLayoutParams(new LinearLayout
                    .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new HeadViewHolder(head);
        }
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_transfer_reward, viewGroup,false);
        view.setLayoutParams(new LinearLayout
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RewardViewHolder(view);
    }

    class RewardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View rootView;
        private ImageView typeIconView;
        private TextView nameView;
        private TextView contentView;
        private TextView numView;
        private TextView actionView;
        private TextView needPointView;
        private View lineView;

        public RewardViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            // Tapping anywhere on the row reports to the base adapter's listener, separately from
            // the action button's own click.
            itemView.setOnClickListener(this);
            typeIconView = itemView.findViewById(R.id.type_pic);
            nameView = itemView.findViewById(R.id.reward_name);
            contentView = itemView.findViewById(R.id.reward_content);
            numView = itemView.findViewById(R.id.reward_num);
            actionView = itemView.findViewById(R.id.action_btn);
            needPointView = itemView.findViewById(R.id.need_point);
            lineView = itemView.findViewById(R.id.line);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition counts the header, so reward k arrives as k + 1.
                listener.onItemClick(getAdapterPosition());
            }
        }
    }

    class HeadViewHolder extends RecyclerView.ViewHolder {
        private TextView pointView;
        private TextView nameView;
        private TextView tagView;
        private TextView typeView;
        private TextView jumpButton;
        public View emptyView;
        private ImageView iconView;

        public HeadViewHolder(View itemView) {
            super(itemView);
            pointView = itemView.findViewById(R.id.point);
            emptyView = itemView.findViewById(R.id.show);
            nameView = itemView.findViewById(R.id.game_name);
            typeView = itemView.findViewById(R.id.game_type);
            iconView = itemView.findViewById(R.id.game_icon);
            tagView = itemView.findViewById(R.id.tag);
            jumpButton = itemView.findViewById(R.id.jump_btn);
        }
    }

    /**
     * Maps the four known game types to a label ending in " |", and returns an empty string for
     * any other value such as 0.
     */
    public String gameTypeLabel(int game_type){
        String typeString = "";
        switch (game_type) {
            case 1:
                typeString = "变态版 |";
                break;
            case 2:
                typeString = "折扣游戏 |";
                break;
            case 3:
                typeString = "H5游戏 |";
                break;
            case 4:
                typeString = "单机游戏 |";
                break;
            default:
                break;
        }
        return typeString;
    }
}
