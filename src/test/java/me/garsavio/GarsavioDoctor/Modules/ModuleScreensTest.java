/*
 * Tests the module screens a logged-in user reaches from the home page and the user center,
 * against a local AppServer started for each test. setUp registers a user on the server and logs
 * in. tearDown restores the default time zone, which the reminder test changes, and stops the
 * server. Each test seeds the server, drives the screens by clicks, builds every started screen
 * from its recorded intent, and checks both the UI and the server's stored state. The helpers at
 * the end find list rows, clickable ancestors, exchange statuses and calendar cells in the view
 * tree, because most targets are found by their text rather than by id.
 */
package me.garsavio.GarsavioDoctor.Modules;

import static me.garsavio.GarsavioDoctor.Activities.Account.AccountFlow.click;
import static me.garsavio.GarsavioDoctor.Activities.Account.AccountFlow.logIn;
import static me.garsavio.GarsavioDoctor.Activities.Account.AccountFlow.next;
import static me.garsavio.GarsavioDoctor.Activities.Account.AccountFlow.openUserCenter;
import static me.garsavio.GarsavioDoctor.Activities.Account.AccountFlow.type;
import static me.garsavio.testsupport.AppTestSupport.waitFor;
import static me.garsavio.testsupport.ScreenFlow.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import me.garsavio.GarsavioDoctor.Activities.MainActivity;
import me.garsavio.GarsavioDoctor.Modules.CoinModule.CoinExchangeActivity;
import me.garsavio.GarsavioDoctor.Modules.CoinModule.ModifyNickNameActivity;
import me.garsavio.GarsavioDoctor.Modules.CoinModule.MyCoinActivity;
import me.garsavio.GarsavioDoctor.Modules.CoinModule.TaskListActivity;
import me.garsavio.GarsavioDoctor.Modules.CoinModule.UserInfoActivity;
import me.garsavio.GarsavioDoctor.Modules.Coupon.MyCouponsActivity;
import me.garsavio.GarsavioDoctor.Modules.healthplan.activities.HealthPlanMainListActivity;
import me.garsavio.GarsavioDoctor.Modules.menstruate.CalendarActivity;
import me.garsavio.GarsavioDoctor.Modules.menstruate.ChoosePeriodActivity;
import me.garsavio.GarsavioDoctor.Modules.menstruate.FillInfoActivity;
import me.garsavio.GarsavioDoctor.Modules.menstruate.MenstruateInfoManager;
import me.garsavio.GarsavioDoctor.Modules.survey.SurveyFavorActivity;
import me.garsavio.GarsavioDoctor.Modules.survey.SurveySexSelectActivity;
import me.garsavio.GarsavioDoctor.Modules.survey.SurveyStatusSelectActivity;
import me.garsavio.GarsavioDoctor.Modules.survey.SurveySuccessDialog;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.assistant.activity.AssistantEntryActivity;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.media.MediaTestSupport;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.dailyreq.DailyRequestManager;
import me.garsavio.testsupport.AppTestSupport;
import me.garsavio.testsupport.ScreenFlow;
import me.garsavio.widget.dialog.date.DateScrollerDialog;

/**
 * The module screens as a logged-in user reaches them from the home page and the user center:
 * a health plan and its daily reminder, the period helper, the survey, coins, coupons and the
 * nickname.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleScreensTest {

    /**
     * Phone number of the test account that setUp registers and logs in with.
     */
    private static final String PHONE = "13800007777";

    private AppServer mServer;
    private Application mApp;
    private int mUserId;
    /**
     * Captured when each test instance is created, before the test can change the default zone, so
     * that tearDown can put it back.
     */
    private final TimeZone mZone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
        mApp = RuntimeEnvironment.getApplication();
        UserAccount.getUser(mApp).logout();
        mUserId = mServer.account.addUser(PHONE, "secret1").id;
        logIn(PHONE, "secret1");
    }

    @After
    public void tearDown() {
        // The default zone is JVM-wide, so it is restored before other tests run their date
        // checks.
        TimeZone.setDefault(mZone);
        mServer.stop();
    }

    @Test
    public void joinAHealthPlanAndGetItsDailyReminder() throws Exception {
        // The reminder goes off at 09:00 and is dropped more than an hour later: the phone's
        // clock is set to half past nine wherever the test runs.
        long millisOfDay = System.currentTimeMillis() % 86400000L;
        // millisOfDay is the UTC time of day, and the offset is the minutes that bring it to
        // 09:30. For example, at 14:00 UTC, 570 - 840 = -270, which floorMod turns into 1170.
        long offsetMinutes = Math.floorMod((9 * 60 + 30) - millisOfDay / 60000, 24 * 60);
        // Offsets over 12 hours are folded to negative ones so the zone stays between -12:00 and
        // +12:00. Here 1170 becomes -270, a GMT-04:30 zone in which 14:00 UTC is 09:30.
        if (offsetMinutes > 12 * 60) {
            offsetMinutes -= 24 * 60;
        }
        // Builds an ID such as "GMT-04:30" or "GMT+06:30". The sign is written separately, and the
        // absolute value is split into hours and minutes.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", offsetMinutes < 0 ? "-" : "+",
                Math.abs(offsetMinutes) / 60, Math.abs(offsetMinutes) % 60)));
        // A 21-day plan; the reminder text for it is expected to start with "第1天：".
        int plan = mServer.modules.addPlan("21天减脂", "每天一个小任务", "jianfei", 21);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        assertTrue(waitFor(() -> main.findViewById(R.id.home_tool_health_plan) != null, 10000));
        main.findViewById(R.id.home_tool_health_plan).performClick();
        HealthPlanMainListActivity list = next(HealthPlanMainListActivity.class);
        assertTrue(waitFor(() -> AppTestSupport.visibleTexts(list).contains("21天减脂"), 10000));
        // No one has joined yet, so the list shows zero members.
        assertTrue(AppTestSupport.visibleTexts(list).contains("0人已加入"));
        TextView join = (TextView) viewWithText(list, "加入");
        join.performClick();
        assertTrue(waitFor(() -> "已加入".contentEquals(join.getText()), 10000));
        // Once the plan is joined, the button no longer takes clicks.
        assertFalse(join.isClickable());
        assertTrue(mServer.modules.joinedPlans(mUserId).contains(plan));

        // The daily alarm the app set at its start goes off.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) mApp.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm daily = null;
        // The daily reminder is the alarm whose PendingIntent carries a notifyId extra; if several
        // match, the loop keeps the last one.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (alarm.operation != null && shadowOf(alarm.operation).getSavedIntent().hasExtra("notifyId")) {
                daily = alarm;
            }
        }
        assertNotNull(daily);
        // The reminder repeats once a day.
        assertEquals(AlarmManager.INTERVAL_DAY, daily.interval);
        // Sending the PendingIntent runs what the alarm would run when it goes off.
        daily.operation.send();
        NotificationManager notifications = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits for a notification under id 970711, the id under which the test expects the
        // reminder.
        assertTrue(waitFor(() -> shadowOf(notifications).getNotification(970711) != null, 10000));
        Notification shown = shadowOf(notifications).getNotification(970711);
        String text = shadowOf(shown).getContentText().toString();
        assertTrue(text, text.startsWith("第1天："));
        // The app tells the server the reminder was shown.
        assertTrue(waitFor(() -> !mServer.modules.localPushReports.isEmpty(), 10000));
        // The message reported to the server equals the notification's text.
        assertEquals(text, mServer.modules.localPushReports.get(0).get("msg"));
    }

    @Test
    public void recordAPeriodAndSeeItOnTheCalendar() throws Exception {
        mServer.modules.addPeriodNews("经期饮食注意什么", "少吃生冷");
        // menstruate_info shows the helper with has_base_info false, so the tool leads to the
        // period choice, where the next test, with true, goes straight to the calendar.
        mServer.launch.setHomeSection("", new JSONObject().put("banner_list", new JSONArray())
                .put("second_endpoint", new JSONArray()).put("menstruate_info", new JSONObject()
                        .put("is_show", true).put("has_ehr_info", true).put("has_base_info", false)));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        // The helper's tool opens the period choice once the home page has loaded.
        Intent[] opened = new Intent[1];
        // Each poll clicks the tool again and drains every started intent, keeping the
        // ChoosePeriodActivity one, because the tool may start nothing until the home page has
        // loaded.
        assertTrue(waitFor(() -> {
            main.findViewById(R.id.home_tool_menstruate_helper).performClick();
            Intent started;
            while ((started = shadowOf(mApp).getNextStartedActivity()) != null) {
                if (ChoosePeriodActivity.class.getName().equals(started.getComponent().getClassName())) {
                    opened[0] = started;
                }
            }
            return opened[0] != null;
        }, 10000));
        ChoosePeriodActivity choose = ScreenFlow.open(ChoosePeriodActivity.class, opened[0]);
        click(choose, R.id.record);
        // The period choice starts the form for a result.
        ShadowActivity.IntentForResult asked = shadowOf(choose).getNextStartedActivityForResult();
        FillInfoActivity fill = ScreenFlow.open(FillInfoActivity.class, asked.intent);
        click(fill, R.id.start_time_select_layout);
        DateScrollerDialog dates = ScreenFlow.dialog(fill, DateScrollerDialog.class);
        // Confirming without scrolling picks today's date.
        dates.getView().findViewById(R.id.date_scroller_tv_sure).performClick();
        String today = LocalDate.now().toString();
        assertEquals(today, ((TextView) fill.findViewById(R.id.start_time_select_view)).getText().toString());
        click(fill, R.id.submit);
        assertTrue(waitFor(fill::isFinishing, 10000));
        assertEquals(Activity.RESULT_OK, shadowOf(fill).getResultCode());
        assertEquals(today, mServer.modules.cycle(mUserId).get("last_time"));
        // The form sets only the start date, yet the server's cycle records duration "5".
        assertEquals("5", mServer.modules.cycle(mUserId).get("duration"));

        // Back on the helper, the home page goes on to the calendar.
        shadowOf(choose).receiveResult(asked.intent, Activity.RESULT_OK, null);
        // The RESULT_OK is handed back by hand because the screens were built separately. It makes
        // the choice screen finish and open the calendar.
        assertTrue(choose.isFinishing());
        CalendarActivity calendar = next(CalendarActivity.class);
        // Today's cell takes this colour once the recorded period is drawn.
        int red = calendar.getResources().getColor(R.color.menstruate_red_primary);
        assertTrue(waitFor(() -> {
            TextView day = todayCell(calendar.getWindow().getDecorView());
            return day != null && day.getCurrentTextColor() == red;
        }, 10000));
        // The cell marked as today shows today's day of the month.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)),
                todayCell(calendar.getWindow().getDecorView()).getText().toString());
        // Below it, the news on periods.
        assertTrue(waitFor(() -> AppTestSupport.visibleTexts(calendar).contains("经期饮食注意什么"), 10000));

        // On the month before, its first day (weeks before this period) starts a second period.
        LocalDate second = LocalDate.now().minusMonths(1).withDayOfMonth(1);
        // dayCell compares Dates with equals, so the day is taken at local midnight on the first
        // of last month.
        Date secondDay = Date.from(second.atStartOfDay(ZoneId.systemDefault()).toInstant());
        // The prev button turns the calendar back one month.
        click(calendar, R.id.prev);
        View cell = dayCell(calendar.getWindow().getDecorView(), secondDay);
        // The cell's parent is the month grid, whose item click needs the cell and its position.
        android.widget.AdapterView<?> grid = (android.widget.AdapterView<?>) cell.getParent();
        grid.performItemClick(cell, grid.getPositionForView(cell), 0);
        // Tapping the day brings up the question bar.
        assertTrue(AppTestSupport.visibleTexts(calendar).contains("大姨妈来了？"));
        // A finger presses the answer as it taps it: the calendar sends only a pressed answer.
        View yes = calendar.findViewById(R.id.positive_view);
        yes.setPressed(true);
        yes.performClick();
        // The server then holds two periods: the one just recorded and this new one.
        assertTrue(waitFor(() -> mServer.modules.periods(mUserId).size() == 2, 10000));
        // The new period is entry 0 of the server's list, and its element 1 is that first-of-month
        // date.
        assertEquals(second.toString(), mServer.modules.periods(mUserId).get(0)[1]);
        // Once the period is saved, that day's number turns the same red.
        assertTrue(waitFor(() -> ((TextView) dayCell(calendar.getWindow().getDecorView(), secondDay)
                .findViewById(R.id.day_view)).getCurrentTextColor() == red, 10000));
    }

    @Test
    public void pickTodayOnTheCalendarThenADayAgain() throws Exception {
        // With has_base_info true, the tool opens the calendar directly.
        mServer.launch.setHomeSection("", new JSONObject().put("banner_list", new JSONArray())
                .put("second_endpoint", new JSONArray()).put("menstruate_info", new JSONObject()
                        .put("is_show", true).put("has_ehr_info", true).put("has_base_info", true)));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        Intent[] opened = new Intent[1];
        assertTrue(waitFor(() -> {
            main.findViewById(R.id.home_tool_menstruate_helper).performClick();
            // Polls by clicking until a calendar intent is recorded; the assignment inside the
            // expression keeps that intent for the build below.
            return (opened[0] = AppTestSupport.nextStarted(CalendarActivity.class)) != null;
        }, 10000));
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, opened[0]).setup().get();
        assertTrue(waitFor(() -> todayCell(calendar.getWindow().getDecorView()) != null, 10000));
        // The second tap clears the answer of the first day again; the bar asks about the day.
        for (int i = 0; i < 2; i++) {
            // Today's cell is looked up again on each pass, since a tap may redraw the grid.
            View day = rowOf(todayCell(calendar.getWindow().getDecorView()));
            android.widget.AdapterView<?> grid = (android.widget.AdapterView<?>) day.getParent();
            grid.performItemClick(day, grid.getPositionForView(day), 0);
        }
        // After the second tap on today, the question bar shows again.
        assertTrue(AppTestSupport.visibleTexts(calendar).contains("大姨妈来了？"));
    }

    @Test
    public void answerTheSurveyFromTheCoinTasks() throws Exception {
        TaskListActivity tasks = openCoinTasks();
        // Climbs from the task's text to the row that takes the click.
        clickRow(viewWithText(tasks, "完成健康问卷"));
        SurveySexSelectActivity sex = next(SurveySexSelectActivity.class);
        // The female choice is made before pressing next.
        sex.findViewById(R.id.survey_sex_select_button_female).performClick();
        click(sex, R.id.survey_sex_select_button_next);
        SurveyStatusSelectActivity status = next(SurveyStatusSelectActivity.class);
        assertTrue(waitFor(() -> AppTestSupport.visibleTexts(status).contains("你的作息"), 10000));
        viewWithText(status, "上班").performClick();
        viewWithText(status, "早睡早起").performClick();
        click(status, R.id.survey_status_select_button_next);
        SurveyFavorActivity favor = next(SurveyFavorActivity.class);
        assertTrue(waitFor(() -> AppTestSupport.visibleTexts(favor).contains("养生"), 10000));
        // Complete stays disabled until a favor is chosen.
        assertFalse(favor.findViewById(R.id.survey_favor_button_complete).isEnabled());
        viewWithText(favor, "减肥").performClick();
        viewWithText(favor, "养生").performClick();
        click(favor, R.id.survey_favor_button_complete);
        assertNotNull(ScreenFlow.dialog(favor, SurveySuccessDialog.class));
        // The survey records sex "f" for the female choice.
        assertEquals("f", mServer.modules.surveySex(mUserId));
        // Answer codes are stored in the order tapped: the two status choices, then the two
        // favors.
        assertEquals(List.of("s2", "s4", "f1", "f2"), List.copyOf(mServer.modules.surveyAnswers(mUserId)));
        // Finishing the survey reports the SET_DNA_INFO gold task.
        assertTrue(waitFor(() -> mServer.receivedOn("/api/gold/task/local/finish").stream()
                .anyMatch(r -> "SET_DNA_INFO".equals(r.param("name"))), 10000));
        // The finished task gave its coins.
        assertTrue(waitFor(() -> mServer.modules.coins(mUserId) == 20, 10000));
    }

    @Test
    public void theAssistantOpensFromItsCoinTask() throws Exception {
        // The assistant task's row opens the assistant's entry screen.
        TaskListActivity tasks = openCoinTasks();
        clickRow(viewWithText(tasks, "和健康助手聊一聊"));
        assertNotNull(next(AssistantEntryActivity.class));
    }

    @Test
    public void seeTheCoinsAndExchangeSome() throws Exception {
        // 1200 coins are set on the server before the app starts.
        mServer.modules.setCoins(mUserId, 1200);
        // The app's own start fetches the daily data (the launch data asks for it).
        MainActivity main = AppTestSupport.start();
        DailyRequestManager daily = DailyRequestManager.getInstance();
        // Waits until the daily request has reached the server and the local daily data has
        // mRainDropStoreURL set, because the shop link below opens it.
        assertTrue(waitFor(() -> !mServer.receivedOn("/api/daily_request/").isEmpty() && daily.getLocalData() != null
                && daily.getLocalData().mRainDropStoreURL != null, 10000));
        main.findViewById(R.id.tabbar_relativelayout_usercenter).performClick();
        assertTrue(waitFor(() -> main.findViewById(R.id.user_drawer_tv_coin) != null, 5000));
        // The new coins put a red dot on the coin row.
        View coinDot = main.findViewById(R.id.user_center_my_coin_red_dot);
        assertTrue(waitFor(() -> coinDot.getVisibility() == View.VISIBLE, 10000));
        TaskListActivity tasks = openCoinTasks(main);
        // Opening the coin page cleared the coin badge: back on the user center the dot is gone.
        assertFalse(mServer.modules.coinBadge(mUserId));
        View coinRow = main.findViewById(R.id.account_coin_layout);
        // Switching to the home tab and back makes the user center show again and redraw its dot.
        main.findViewById(R.id.tabbar_relativelayout_main).performClick();
        assertTrue(waitFor(() -> !coinRow.isShown(), 5000));
        main.findViewById(R.id.tabbar_relativelayout_usercenter).performClick();
        assertTrue(waitFor(() -> coinRow.isShown() && coinDot.getVisibility() == View.INVISIBLE, 10000));
        // The task page shows the same 1200 coins.
        assertEquals("1200", ((TextView) tasks.findViewById(R.id.coin_task_tv_coin_num)).getText().toString());
        // The coin shop is the page the daily data names.
        tasks.findViewById(R.id.coin_task_shop_tv).performClick();
        // The web screen receives its URL in the extra "z5".
        String shop = next(CommonWebViewActivity40.class).getIntent().getStringExtra("z5");
        assertTrue(shop, shop.startsWith(mServer.baseUrl() + "/webapp/gold/mall/"));
        // The shop page served by the test server lists the item that is exchanged below.
        assertTrue(MediaTestSupport.get(mServer, "/webapp/gold/mall/").contains("7天会员"));

        // Nothing in the app opens the exchange screen; it is started as any screen would be.
        CoinExchangeActivity exchange = Robolectric.buildActivity(CoinExchangeActivity.class,
                new Intent(mApp, CoinExchangeActivity.class)).setup().get();
        TextView total = (TextView) exchange.findViewById(R.id.coinexchange_tv_total_coin);
        // The exchange screen loads the balance itself, hence the wait.
        assertTrue(waitFor(() -> "1200".contentEquals(total.getText()), 10000));
        // Phone credit needs a bound phone first.
        assertEquals("请先绑定手机", statusOf(exchange, "10元话费"));
        rowOf(viewWithText(exchange, "7天会员")).findViewById(R.id.coinexchange_btn_do_exchange).performClick();
        // The exchange takes the balance from 1200 to 900, so 300 coins were spent, both on screen
        // and on the server.
        assertTrue(waitFor(() -> "900".contentEquals(total.getText()), 10000));
        assertEquals("成功兑换7天会员", ShadowToast.getTextOfLatestToast());
        assertEquals(900, mServer.modules.coins(mUserId));
        assertEquals(List.of("7天会员"), mServer.modules.exchanged(mUserId));
        // With 900 left, the phone-credit row's status moves from the binding message to a
        // different one.
        assertEquals("金币不足", statusOf(exchange, "10元话费"));
    }

    @Test
    public void listTheCoupons() throws Exception {
        // One usable coupon and one that expired yesterday.
        mServer.modules.addCoupon(mUserId, "问诊代金券", 500, LocalDate.now().plusDays(30).toString(), false);
        mServer.modules.addCoupon(mUserId, "过期体检券", 300, LocalDate.now().minusDays(1).toString(), false);
        MainActivity main = openUserCenter();
        // The new coupons put a red dot on the coupon row.
        assertTrue(waitFor(() -> main.findViewById(R.id.user_center_my_coupons_red_dot).getVisibility() == View.VISIBLE, 10000));
        main.findViewById(R.id.account_coupons_layout).performClick();
        MyCouponsActivity coupons = next(MyCouponsActivity.class);
        assertEquals(View.VISIBLE, coupons.findViewById(R.id.exchange_coupon).getVisibility());
        assertTrue(waitFor(() -> AppTestSupport.visibleTexts(coupons).contains("过期体检券"), 10000));
        View valid = rowOf(viewWithText(coupons, "问诊代金券"));
        // The seeded amount 500 is shown as "5".
        assertEquals("5", ((TextView) valid.findViewById(R.id.coupon_cell_tv_amount)).getText().toString());
        // The mark icon stays hidden on a usable coupon.
        assertEquals(View.INVISIBLE, valid.findViewById(R.id.coupon_icon).getVisibility());
        // The expired one is marked so.
        assertEquals(View.VISIBLE, rowOf(viewWithText(coupons, "过期体检券")).findViewById(R.id.coupon_icon).getVisibility());
    }

    @Test
    public void changeTheNicknameNotToAnEmptyOne() throws Exception {
        openUserCenter().findViewById(R.id.main_menu_login_portrait_rl).performClick();
        UserInfoActivity info = next(UserInfoActivity.class);
        click(info, R.id.mytask_ll_name);
        ShadowActivity.IntentForResult asked = shadowOf(info).getNextStartedActivityForResult();
        ModifyNickNameActivity modify = ScreenFlow.open(ModifyNickNameActivity.class, asked.intent);
        // An empty nickname is rejected on the screen: a toast, no request to personal_info, and
        // the screen stays open.
        type(modify, R.id.modify_nickname_input, "");
        viewWithText(modify, modify.getString(R.string.finish)).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(mServer.receivedOn("/api/v4/personal_info").isEmpty());
        assertFalse(modify.isFinishing());

        type(modify, R.id.modify_nickname_input, "小明");
        viewWithText(modify, modify.getString(R.string.finish)).performClick();
        // A non-empty name is sent, and the screen finishes.
        assertTrue(waitFor(modify::isFinishing, 10000));
        assertEquals("小明", mServer.account.user(PHONE).nickname);
        // The result handed back makes the info screen show its toast and the new name.
        shadowOf(info).receiveResult(asked.intent, shadowOf(modify).getResultCode(), null);
        assertEquals("昵称修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppTestSupport.visibleTexts(info).contains("小明"));
    }

    // ---- helpers ----

    /** The user center's coin row, then the coin page's tasks link. */
    private TaskListActivity openCoinTasks() throws Exception {
        // Opens the user center first, then follows the coin row.
        return openCoinTasks(openUserCenter());
    }

    /** From the user center of the main screen, the coin page and its task list. */
    private TaskListActivity openCoinTasks(MainActivity main) throws Exception {
        TextView held = (TextView) main.findViewById(R.id.user_drawer_tv_coin);
        // Waits until the user center shows the server's balance, which the coin page opened next
        // is expected to show too.
        assertTrue(waitFor(() -> String.valueOf(mServer.modules.coins(mUserId)).contentEquals(held.getText()), 10000));
        main.findViewById(R.id.main_menu_coin_shop_rl).performClick();
        MyCoinActivity coins = next(MyCoinActivity.class);
        // The coin page shows the coins the user center loaded.
        assertEquals(String.valueOf(mServer.modules.coins(mUserId)),
                ((TextView) coins.findViewById(R.id.my_coin_tv_coin_num)).getText().toString());
        // Opening the coin page asks the server to clear the coin badge.
        assertTrue(waitFor(() -> !mServer.receivedOn("/api/v8/user_center/clear_gold_coin_badge/").isEmpty(), 10000));
        coins.findViewById(R.id.my_coin_check_task_tv).performClick();
        TaskListActivity tasks = next(TaskListActivity.class);
        // The task list has loaded once the survey task's text is visible.
        assertTrue(waitFor(() -> AppTestSupport.visibleTexts(tasks).contains("完成健康问卷"), 10000));
        return tasks;
    }

    /** The list row (the child of the list) that holds the view. */
    private static View rowOf(View view) {
        // Stops at the direct child of an AdapterView or, with no such ancestor, at the topmost
        // View.
        while (!(view.getParent() instanceof android.widget.AdapterView) && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Clicks the nearest view holding the given one that takes clicks. */
    private static void clickRow(View view) {
        // Climbs until a view has a click listener; the start view counts if it has one itself.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static String statusOf(Activity exchange, String name) {
        // Reads the status text in the exchange row that holds the named item.
        return ((TextView) rowOf(viewWithText(exchange, name)).findViewById(R.id.coinexchange_tv_status)).getText().toString();
    }

    /** The calendar cell of the day, in the page of its month. */
    private static View dayCell(View root, Date day) {
        // Only GridViews are inspected as month pages; any other group is searched through its
        // children.
        if (root instanceof android.widget.GridView) {
            android.widget.GridView grid = (android.widget.GridView) root;
            // A page shows its month whole, and a few days of the months beside it.
            if (MenstruateInfoManager.getMonthKey((Date) grid.getAdapter().getItem(14)).equals(MenstruateInfoManager.getMonthKey(day))) {
                // Only the grid's child views are searched; child i shows adapter item
                // getFirstVisiblePosition() + i.
                for (int i = 0; i < grid.getChildCount(); i++) {
                    if (day.equals(grid.getAdapter().getItem(grid.getFirstVisiblePosition() + i))) {
                        return grid.getChildAt(i);
                    }
                }
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = dayCell(((ViewGroup) root).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no page of the day's month shows it.
        return null;
    }

    /** The day number of the calendar cell marked today, in the shown month page. */
    private static TextView todayCell(View root) {
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            // findViewById also searches deeper levels, so the parent check below makes sure the
            // group is the cell itself and not one of its ancestors.
            View desc = group.findViewById(R.id.day_description);
            // A group counts when its own day_description is shown and reads "今天"; its day_view
            // then holds the day number.
            if (desc != null && desc.isShown() && group.findViewById(R.id.day_view) != null
                    && desc.getParent() == group && "今天".contentEquals(((TextView) desc).getText())) {
                return (TextView) group.findViewById(R.id.day_view);
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = todayCell(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
