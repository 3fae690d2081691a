/*
 * Each test builds a fresh AppHost, so the server reloads the JSON file and the balance, records
 * and exchanged items start anew. Tests act only through find, click and back, waiting on texts
 * that appear once TransferApi answers are posted, and they check colours, spans, the clipboard
 * and toasts where text alone cannot.
 */
package com.quavizo.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.TimeZone;

/** One test a job, from the launcher through the stand-in server on stubs/transfer.json. */
@RunWith(RobolectricTestRunner.class)
public class TransferJobsTest {

    private AppHost host;

    @Before
    public void start() throws IOException {
        // Times are formatted in the default zone, so UTC makes the expected time text the same on
        // every machine.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        host = new AppHost();
    }

    @After
    public void stop() {
        // stop(0) frees port 8086 at once for the next test's server.
        host.server.stop(0);
    }

    @Test
    public void startShowsPointsAndTaggedGames() {
        // Each find waits for a text that matches as a whole, so 7\.5 needs a view showing exactly
        // 7.5.
        host.find("120");
        host.find("剑侠情缘");
        host.find("BT");
        host.find("7\\.5");
        host.find("H5");
    }

    @Test
    public void recordsShowRulesAndChangesAndFullGameName() {
        host.click("转游记录");
        Spanned rules = (Spanned) host.find("① .*").getText();
        TextAppearanceSpan span = rules.getSpans(0, rules.length(), TextAppearanceSpan.class)[0];
        // The first TextAppearanceSpan in the rules text must cover exactly the bracketed note.
        assertEquals("(一周内发放至账号)", rules.subSequence(rules.getSpanStart(span), rules.getSpanEnd(span)).toString());
        assertEquals(0xFFFF5400, span.getTextColor().getDefaultColor());
        // A gain and a spend are told apart by text colour.
        assertEquals(0xFF2C7DDC, host.find("\\+100").getCurrentTextColor());
        assertEquals(0xFFFF5400, host.find("-60").getCurrentTextColor());
        host.find("2025-12-06 05:46");
        host.click("天龙传奇怀旧纪念版（已停运）");
        // Robolectric's shadow application hands back the latest popup that was shown.
        TextView popup = (TextView) shadowOf(host.activity.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("天龙传奇怀旧纪念版（已停运）", popup.getText().toString());
    }

    @Test
    public void gameRewardsShowGiftsAndCouponsOrEmptyState() {
        host.click("剑侠情缘");
        host.find("元宝x100，金币x5000");
        host.find("单笔充值满100元可用");
        host.find("单笔充值满任意金额可用");
        host.find("库存剩余：80%");
        host.find("需30转游点数");
        host.find("兑换");
        host.find("已兑");
        host.back();
        host.click("开心消消乐");
        host.find("暂无奖励");
    }

    @Test
    public void rewardsHeaderOpensGamePage() {
        host.click("剑侠情缘");
        host.click("游戏详情");
        host.find("角色扮演");
    }

    @Test
    public void exchangedGiftCodeIsCopiedAndPointsAreSpent() {
        host.click("剑侠情缘");
        host.click("兑换");
        // The first 兑换 is in the rewards list and leads to the exchange screen; the second is that
        // screen's button.
        host.click("兑换");
        // Gift codes from the server are 12 uppercase hex characters.
        String code = host.find("[0-9A-F]{12}").getText().toString();
        host.click("复制");
        ClipboardManager clipboard = (ClipboardManager) host.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制礼包码！", ShadowToast.getTextOfLatestToast());
        host.back();
        host.back();
        // Two backs return to the game list, which fetches again: 120 less the 30 spent leaves 90.
        host.find("90");
        host.click("转游记录");
        host.find("-30");
    }

    @Test
    public void exchangedCouponOpensWelfareAndTooFewPointsAreRefused() {
        host.click("剑侠情缘");
        host.click("10元代金券");
        host.click("兑换");
        // For a coupon the answer holds an exchange time, shown as 于…兑换成功.
        host.find("于.*兑换成功");
        host.click("查看");
        host.find("10元代金券");
        host.back();
        host.back();
        host.click("至尊礼包");
        host.click("兑换");
        // The refusal body arrives only as a toast, so await polls ShadowToast instead of the
        // views.
        host.await(() -> "转游点数不足".equals(ShadowToast.getTextOfLatestToast()));
    }
}
