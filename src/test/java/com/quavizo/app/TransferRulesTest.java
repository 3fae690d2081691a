/*
 * Checks row rules partly on the running screens and partly by putting hand-made adapters into the
 * first screen's RecyclerView, which keeps its two-column grid and full-width header. games builds
 * games with the given discounts, show sets the adapter and waits until every item has a child
 * view, and tag and lines read views from those laid-out holders.
 */
package com.quavizo.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.view.transfer.adapter.ExchangeCodeAdapter;
import com.quavizo.app.core.view.transfer.adapter.GameDetailAdapter;
import com.quavizo.app.core.view.transfer.adapter.GameListAdapter;
import com.quavizo.app.core.vm.transaction.data.GameData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sy.hihi.zk.gq.R;

/** The rules that the screens' rows rest on, shown in the running app. */
@RunWith(RobolectricTestRunner.class)
public class TransferRulesTest {

    private AppHost host;

    @Before
    public void start() throws IOException {
        host = new AppHost();
    }

    @After
    public void stop() {
        host.server.stop(0);
    }

    @Test
    public void rewardsHeaderCutsLongNameAndLabelsType() {
        host.click("仙侠奇缘之九天神话传说");
        // The test expects the 11-character name cut to its first 7 characters plus an ellipsis.
        host.find("仙侠奇缘之九天…");
        host.find("单机游戏 \\|仙侠");
        assertEquals(View.GONE, host.activity.findViewById(R.id.tag).getVisibility());
        // The adapter is built with nulls only to call gameTypeLabel; an unknown type such as 9 is
        // expected to give an empty label.
        assertEquals("", new GameDetailAdapter(null, 0, null, null).gameTypeLabel(9));
    }

    @Test
    public void discountTagIsScaledOnBothScreensAndHiddenOutOfRange() {
        host.click("三国志战略版");
        host.find("7\\.5折");
        host.back();
        // Discounts 0 and 1.0 are expected to hide the tag, while 0.8 shows as 8, ten times the
        // value.
        RecyclerView list = show(games(0f, 1.0f, 0.8f));
        assertEquals(View.GONE, tag(list, 1).getVisibility());
        assertEquals(View.GONE, tag(list, 2).getVisibility());
        host.find("8");
    }

    @Test
    public void lineShowsOnTheLastRowOfGames() {
        // In two columns, two games make a single last row, so both lines show; with three, only
        // game 3 sits on the last row.
        assertArrayEquals(new int[] {View.VISIBLE, View.VISIBLE}, lines(show(games(0f, 0f)), 2));
        assertArrayEquals(new int[] {View.GONE, View.GONE, View.VISIBLE}, lines(show(games(0f, 0f, 0f)), 3));
    }

    @Test
    public void exchangeTimeThatDoesNotParseShowsSuccessOnly() {
        host.find("转游记录");
        // With reward type 4 and the only item "soon", which is not a time, just 兑换成功 is expected.
        list().setAdapter(new ExchangeCodeAdapter(fragment(), 4, Collections.singletonList("soon")));
        host.find("兑换成功");
    }

    private BaseFragment fragment() {
        // The fragment in content, which is TransferGameListFragment once the first screen is up.
        return (BaseFragment) host.activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private RecyclerView list() {
        return (RecyclerView) ((ViewGroup) host.activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private GameListAdapter games(float... discounts) {
        List<GameData.Game> games = new ArrayList<>();
        for (float discount : discounts) {
            GameData.Game game = new GameData.Game();
            game.gamename = "游戏";
            game.game_type = 2;
            game.discount = discount;
            games.add(game);
        }
        // Waiting for the first screen makes sure the fragment and its list exist.
        host.find("转游记录");
        return new GameListAdapter(fragment(), games, 0);
    }

    private RecyclerView show(GameListAdapter adapter) {
        RecyclerView list = list();
        list.setAdapter(adapter);
        // The 5000-pixel layout in await lets every item get a child, so the holders read later
        // are not null.
        host.await(() -> list.getChildCount() == adapter.getItemCount());
        return list;
    }

    private View tag(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_tag);
    }

    private int[] lines(RecyclerView list, int count) {
        int[] lines = new int[count];
        for (int i = 0; i < count; i++) {
            // i + 1 skips the header at position 0.
            lines[i] = list.findViewHolderForAdapterPosition(i + 1).itemView.findViewById(R.id.line).getVisibility();
        }
        return lines;
    }
}
