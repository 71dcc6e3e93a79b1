/*
 * Picks the short tip text shown in the pedometer notification and detects whether the system
 * notification text is light. updateMsgIfNeed keeps the current tip in SharedPreferences and
 * replaces it with a random one from getDefaultMessage when it is empty, older than five minutes,
 * or from another hour section, so repeated calls inside that window return the same text.
 * getDefaultMessage builds a candidate list from fixed static pools keyed by hour and weekday.
 * isNotificationWhiteTextColor inflates a sample notification on its first call, finds the sample
 * title through extractColors and recurseGroup, and caches the verdict in static state.
 */
package me.garsavio.pedometer.receiver;

import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import me.garsavio.model.utils.AppConfig;

/**
 * All members are static; the static fields act as process-wide caches shared by every caller.
 */
public final class NotificationTipHelper {
    private static final boolean DEBUG = AppConfig.DEBUG & false;

    /**
     * Ascending hour boundaries that split the day into sections; hourSection depends on the
     * order. These sections decide only when a stored tip expires, but they line up exactly with
     * the hour ranges used by getDefaultMessage.
     */
    private static int[] mTimeNode = {1, 4, 6, 8, 9, 11, 13, 17, 19, 20, 22, 24};
    /**
     * True when the given hour and the current hour fall in the same section, e.g. 9 and 10 both
     * give section 5, while 10 and 11 give 5 and 6.
     */
    private static boolean sameHourSection(int hour) {
        int sec1 = hourSection(hour);
        int sec2 = hourSection(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        return (sec1 == sec2);
    }

    private static int hourSection(int hour) {
        int section = 0;
        // 判断hour在哪个时间段里
        for (section = 0; section < mTimeNode.length; section++) {
            if ((mTimeNode[section] <= hour)) {
                continue;
            } else {
                break;
            }
        }
        return section;
    }

	public static String updateMsgIfNeed(Context context) {
		// The defaults (empty text, hour 0, time 0) make the first call on a fresh install always
		// choose a new tip.
		SharedPreferences sp = context.getSharedPreferences("PEDO_METER_PREF_NAME", Context.MODE_PRIVATE);
		String message = sp.getString("KEY_NOTIFICATION_CURRENT_MSG", "");
		int prevHour = sp.getInt("KEY_NOTIFICATION_CURRENT_HOUR", 0);
		long lastTimes = sp.getLong("KEY_NOTIFICATION_LAST_TIMES", 0);
        // Refreshes when any of three holds: no stored tip, a changed hour section, or more than
        // 300000 ms (five minutes) between now and the save time; abs() makes a clock moved
        // backward by more than that gap refresh too.
        if (TextUtils.isEmpty(message) || !sameHourSection(prevHour) || (Math.abs(System.currentTimeMillis() - lastTimes) > 300000)) {
			message = getDefaultMessage();
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("KEY_NOTIFICATION_CURRENT_MSG", message);
            editor.putInt("KEY_NOTIFICATION_CURRENT_HOUR", Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
            editor.putLong("KEY_NOTIFICATION_LAST_TIMES", System.currentTimeMillis());
            // commit() writes synchronously, so the new tip, hour and time are stored before the
            // message is returned.
            editor.commit();
        }
        return message;
    }

    /**
     * Tip pools, one per hour range or weekday, filled once in static blocks and afterwards only
     * read.
     */
    private static ArrayList<String> _allDayTips = new ArrayList<String>();
    static {
        _allDayTips.add("今天已经走了：");
        _allDayTips.add("今日运动成果：");
        _allDayTips.add("减不了肥，赢了世界又如何？");
        _allDayTips.add("刷到这条的人今天走好运。");
        _allDayTips.add("你无视我，而我对你依旧执着。");
        _allDayTips.add("这条是特地写给处女座看的，");
        _allDayTips.add("你已经持续看手机多久了？");
        _allDayTips.add("皇上，这是您的计步数据：");
        _allDayTips.add("没人在意你走多远，除了我。");
        _allDayTips.add("每一步，都是进步。");
        _allDayTips.add("你在关心世界，我在关心你。");
    }

    private static ArrayList<String> _0_1Tips = new ArrayList<String>();
    static {
        _0_1Tips.add("爱你的人都不希望你熬夜。");
        _0_1Tips.add("困，其实是身体在抗议。");
        _0_1Tips.add("关上灯放下手机，睡意就会来。");
        _0_1Tips.add("夜很静，你的心呢？");
        _0_1Tips.add("去梦里，找另一个自己。");
    }

    private static ArrayList<String> _1_4Tips = new ArrayList<String>();
    static {
        _1_4Tips.add("夜深了，你为什么还不睡？");
        _1_4Tips.add("真的睡不着，就看会儿书吧。");
        _1_4Tips.add("真的找不到人说话，就戳我吧。");
        _1_4Tips.add("爱你的人，知道你还没睡吗？");
        _1_4Tips.add("熬夜未必伤心，但一定伤身。");
        _1_4Tips.add("不睡的人，眼圈被夜晚染黑。");
    }

    private static ArrayList<String> _4_6Tips = new ArrayList<String>();
    static {
        _4_6Tips.add("你在等待黎明，等来以后呢？");
        _4_6Tips.add("你看到凌晨的城市，然后呢？");
        _4_6Tips.add("天就快亮了，你在烦恼什么？");
        _4_6Tips.add("这个点可不适合晨跑哦。");
        _4_6Tips.add("早起了？还是压根没有睡？");
        _4_6Tips.add("醒的早一点，能忘掉烦恼吗？");
        _4_6Tips.add("闭上眼，假装自己还没醒。");
    }

    private static ArrayList<String> _6_8Tips = new ArrayList<String>();
    static {
        _6_8Tips.add("早安，晨之美。");
        _6_8Tips.add("早餐与时光不可辜负。");
        _6_8Tips.add("被窝都敌不过，你还能打败谁？");
        _6_8Tips.add("全球首富们都在吃早饭，你呢？");
        _6_8Tips.add("大笑三声，假装自己很开心。");
        _6_8Tips.add("戳这里查看你的睡眠情况。");
    }

    /**
     * _8_9WorkDayTips and _8_9WeekendTips are alternatives chosen by weekday, while _8_9Tips is
     * added on every day.
     */
    private static ArrayList<String> _8_9WorkDayTips = new ArrayList<String>();
    static {
        _8_9WorkDayTips.add("谁发明了上班？站出来！");
        _8_9WorkDayTips.add("每顿饭都要好好吃哟~");
        _8_9WorkDayTips.add("勤奋的人都已在路上，你呢？");
    }

    private static ArrayList<String> _8_9WeekendTips = new ArrayList<String>();
    static {
        _8_9WeekendTips.add("周末就是拿来运动的，躁起来吧");
        _8_9WeekendTips.add("盼来了周末，却有点不知所措。");
        _8_9WeekendTips.add("喂！这是周末诶！");
    }

    private static ArrayList<String> _8_9Tips = new ArrayList<String>();
    static {
        _8_9Tips.add("出发吧，无论去哪儿！");
        _8_9Tips.add("对走路来说，姿势比速度重要。");
        _8_9Tips.add("奔跑吧！剿灭那些该死的脂肪！");
        _8_9Tips.add("我以为你拉下来是为了看我呢。");
        _8_9Tips.add("起床吧！再睡就是白日梦了。");
        _8_9Tips.add("如果真懒得动，起码可以翻个身");
    }

    private static ArrayList<String> _9_11Tips = new ArrayList<String>();
    static {
        _9_11Tips.add("上午好，你以为我会说什么？");
        _9_11Tips.add("我还以为你关心计步数据。");
        _9_11Tips.add("能动手就尽量往这里戳戳。");
        _9_11Tips.add("你戳或者不戳，我就在这里。");
        _9_11Tips.add("其实我都习惯被无视了。");
    }

    /**
     * Added only on Saturday and Sunday, on top of _9_11Tips.
     */
    private static ArrayList<String> _9_11WeekendTips = new ArrayList<String>();
    static {
        _9_11WeekendTips.add("周末啦！约上好友一起健身锻炼。");
        _9_11WeekendTips.add("周末适合和好友一起出游。");
        _9_11WeekendTips.add("周末到了，快看看你本周的步绩。");
        _9_11WeekendTips.add("周末是锻炼的好时机哦！");
        _9_11WeekendTips.add("周末就是拿来运动的，小伙伴走起！");
        _9_11WeekendTips.add("喂！这是周末诶！快走起！");
        _9_11WeekendTips.add("周末不锻炼天天空伤悲！");
        _9_11WeekendTips.add("工作再忙周末要记得锻炼身体哦！");
        _9_11WeekendTips.add("周末适合出游锻炼哦！");
        _9_11WeekendTips.add("周末熬夜看剧不如晨跑健身。");
        _9_11WeekendTips.add("美好的周末从运动开始。");
    }

    private static ArrayList<String> _11_13Tips = new ArrayList<String>();
    static {
    	_11_13Tips.add("饿一顿两顿，并不会瘦的。");
    	_11_13Tips.add("吃饱了撑着，是多么幸福。");
    	_11_13Tips.add("摸一摸肚子，有罪恶感吗？");
    	_11_13Tips.add("就有人充电充的比吃饭还勤。");
    }

    private static ArrayList<String> _13_17Tips = new ArrayList<String>();
    static {
    	_13_17Tips.add("别人家的下午，都怎么过呢？");
    	_13_17Tips.add("您喝茶还是咖啡？我这都没有。");
    	_13_17Tips.add("下午好伙计！");
    	_13_17Tips.add("起来扭扭腰吧，不管你有没有");
    }

    private static ArrayList<String> _17_19Tips = new ArrayList<String>();
    static {
    	_17_19Tips.add("你现在有没有“最饿感”？");
    	_17_19Tips.add("吃烤串，配红酒还是白酒？");
    	_17_19Tips.add("用下巴写字可以放松颈椎。");
    	_17_19Tips.add("我时常想，真的有人看到我吗？");
    	_17_19Tips.add("晚饭八分饱，夕阳无限好。");
    }

    private static ArrayList<String> _19_20Tips = new ArrayList<String>();
    static {
    	_19_20Tips.add("饭后百步走，脂肪活不久。");
    	_19_20Tips.add("每走一步，就消耗一粒米饭。");
    	_19_20Tips.add("做什么都比干坐着好。");
    	_19_20Tips.add("晚上好，今天走了多少步：");
    }

    private static ArrayList<String> _20_22Tips = new ArrayList<String>();
    static {
        _20_22Tips.add("晚上好，今天的目标达到了吗？");
        _20_22Tips.add("晚上其实比早晨更适合跑步。");
        _20_22Tips.add("今天的步数超过昨天了吗？");
        _20_22Tips.add("心是自由的，脚走多远不重要。");
        _20_22Tips.add("每一步，都让你更接近理想。");
        _20_22Tips.add("和好友比比你的运动战绩吧。");
        _20_22Tips.add("戳一下看看你这周消耗的卡路里!");

        _20_22Tips.add("你今天的步数超过昨天了吗？");
        _20_22Tips.add("勤奋的人都在健身，你呢？");
        _20_22Tips.add("走多远不重要，关键是坚持。");
    }

    private static ArrayList<String> _22_0Tips = new ArrayList<String>();
    static {
    	_22_0Tips.add("现在是入睡的最佳时间。");
    	_22_0Tips.add("每天睡7-9个小时最科学。");
    	_22_0Tips.add("烟和酒都会降低你的睡眠质量。");
    	_22_0Tips.add("放不下手机，就抱着睡吧。");
    }

    /**
     * One line per working day, appended after the hour pool from Monday to Friday; Saturday and
     * Sunday have no such list.
     */
    private static ArrayList<String> _MonTips = new ArrayList<String>();
    static {
        _MonTips.add("再过5天就是周末了呢！");
    }

    private static ArrayList<String> _TueTips = new ArrayList<String>();
    static {
        _TueTips.add("啥？周末才刚过去一天？");
    }

    private static ArrayList<String> _WedTips = new ArrayList<String>();
    static {
        _WedTips.add("再熬两天，本周你就通关了！");
    }

    private static ArrayList<String> _ThuTips = new ArrayList<String>();
    static {
        _ThuTips.add("再坚持三天，就又到周一了！");
    }

    private static ArrayList<String> _FriTips = new ArrayList<String>();
    static {
        _FriTips.add("周末呼之欲出，才是最幸福。");
    }



    /**
     * Builds a fresh candidate list on each call and picks one entry uniformly at random.
     */
    private static String getDefaultMessage() {
        String message = "";
        ArrayList<String> messagesArray = new ArrayList<String>();

        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);


        // The branches cover every HOUR_OF_DAY value from 0 to 23 and every pool is non-empty, so
        // the list is never empty when nextInt runs. This first test matches hour 0 only.
        if (hour >= 0 && hour <= 0) {
            messagesArray.addAll(_0_1Tips);
        } else if (hour > 0 && hour < 4) {
            messagesArray.addAll(_1_4Tips);
        } else if (hour >= 4 && hour < 6) {
            messagesArray.addAll(_4_6Tips);
        } else if (hour >= 6 && hour < 8) {
            messagesArray.addAll(_6_8Tips);
        } else if (hour >= 8 && hour < 9) {
            // Calendar numbers SUNDAY as 1 and SATURDAY as 7, so MONDAY to FRIDAY is the
            // working-day range and anything outside it is Saturday or Sunday.
            if (dayOfWeek >= Calendar.MONDAY && dayOfWeek <= Calendar.FRIDAY) {
                messagesArray.addAll(_8_9WorkDayTips);
            } else {
                messagesArray.addAll(_8_9WeekendTips);
            }
            messagesArray.addAll(_8_9Tips);
        } else if (hour >= 9 && hour < 11) {
            if (dayOfWeek < Calendar.MONDAY || dayOfWeek > Calendar.FRIDAY) {
                messagesArray.addAll(_9_11WeekendTips);
            }
            messagesArray.addAll(_9_11Tips);

        } else if (hour >= 11 && hour < 13) {
            messagesArray.addAll(_11_13Tips);
        } else if (hour >= 13 && hour < 17) {
            messagesArray.addAll(_13_17Tips);
        } else if (hour >= 17 && hour < 19) {
            messagesArray.addAll(_17_19Tips);
        } else if (hour >= 19 && hour < 20) {
            messagesArray.addAll(_19_20Tips);
        } else if (hour >= 20 && hour < 22) {
            messagesArray.addAll(_20_22Tips);

        } else if (hour >= 22 && hour < 24) {
            messagesArray.addAll(_22_0Tips);
        }

        // The weekday line joins the hour pool, so Wednesday at 8:30 gives 3 workday, 6 general
        // and 1 Wednesday tip, 10 candidates with odds of 1 in 10 each.
        switch (dayOfWeek) {
            case Calendar.MONDAY:
                messagesArray.addAll(_MonTips);
                break;
            case Calendar.TUESDAY:
                messagesArray.addAll(_TueTips);
                break;
            case Calendar.WEDNESDAY:
                messagesArray.addAll(_WedTips);
                break;
            case Calendar.THURSDAY:
                messagesArray.addAll(_ThuTips);
                break;
            case Calendar.FRIDAY:
                messagesArray.addAll(_FriTips);
                break;

        }

        Random random = new Random();

        // nextInt(size) returns 0 to size - 1, always a valid index.
        message = messagesArray.get(random.nextInt(messagesArray.size()));
        return message;
    }

    /**
     * Three-state value for the cached text-color verdict; UNKNOWN is the start value and triggers
     * extraction.
     */
    final static class BackgroundState {
        public final static int UNKNOWN = 1;
        public final static int WHITE_TEXT = 2;
        public final static int DARK_TEXT = 3;
        private final static int ALL_STATES[] = { UNKNOWN, WHITE_TEXT, DARK_TEXT };

        protected BackgroundState() {}
    }

    private static final String COLOR_SEARCH_RECURSE_TIP = "SOME_SAMPLE_TEXT";
    /**
     * Last color read from the sample title; extractColors resets it to black before each search.
     */
    private static Integer mNotificationTextColor = Color.WHITE;
    /**
     * Cached verdict; after the first check it is either WHITE_TEXT or DARK_TEXT and nothing sets
     * it back to UNKNOWN, so extraction runs once per process.
     */
    private static int sNotificationBackground = BackgroundState.UNKNOWN;
    // 通过构造一个示例通知，判断通知栏文字颜色是否偏白
    public static boolean isNotificationWhiteTextColor(Context context) {
        if (sNotificationBackground == BackgroundState.UNKNOWN) {
            extractColors(context);
            // Color ints are negative ARGB values: Color.BLACK is -16777216 and Color.WHITE is -1,
            // so abs(BLACK)=16777216 and abs(WHITE)=1. A grey text of -8355712 gives blackIndex
            // 8421504 and whiteIndex 8355711, so it falls to WHITE_TEXT; only colors closer to
            // white than to black in abs() terms yield WHITE_TEXT.
            int blackIndex = Math.abs(Color.BLACK) - Math.abs(mNotificationTextColor);
            int whiteIndex = Math.abs(mNotificationTextColor) - Math.abs(Color.WHITE);
            // The test is strict, so a tie goes to DARK_TEXT.
            if (whiteIndex < blackIndex) {
                sNotificationBackground = BackgroundState.WHITE_TEXT;
            } else {
                sNotificationBackground = BackgroundState.DARK_TEXT;
            }
        }

        return sNotificationBackground == BackgroundState.WHITE_TEXT;
    }

    private static void extractColors(Context context) {
        // Reset to black first so a failed extraction (the builder makes no contentView for API
        // 24+ targets), or a title that is never found, keeps the dark-text layout.
        mNotificationTextColor = Color.BLACK;
        try {
            // The title is the marker string, which lets recurseGroup recognise the title view
            // among the inflated views.
            Notification notification = new Notification.Builder(context)
                    .setContentTitle(COLOR_SEARCH_RECURSE_TIP)
                    .setContentText("FastSearch")
                    .getNotification();
            LinearLayout layout = new LinearLayout(context);

            ViewGroup viewGroup;
            // apply() inflates the RemoteViews into real views; the throwaway layout serves only
            // as their parent.
            viewGroup = (ViewGroup) notification.contentView.apply(context, layout);

            NotificationTipHelper.recurseGroup(viewGroup);
            // Only the color is kept, so the inflated views are detached once the search is done.
            layout.removeAllViews();
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
    }

    // 查找示例标题文字，遇到子ViewGroup时只深入第一个
    private static boolean recurseGroup(ViewGroup gp) {
        // Returns true once a TextView shows the marker text and its color is stored. The first
        // nested ViewGroup ends the scan with its own result, so views after it in this group are
        // never checked.
        int count = gp.getChildCount();
        for (int i = 0; i < count; ++i) {
            View child = gp.getChildAt(i);
            if (child instanceof TextView) {
                TextView textView = (TextView) child;
                if (COLOR_SEARCH_RECURSE_TIP.equals(textView.getText().toString())) {
                    // getDefaultColor takes the color for the default state, ignoring pressed or
                    // disabled states.
                    mNotificationTextColor = textView.getTextColors()
                            .getDefaultColor();
                    return true;
                }

            } else if (child instanceof ViewGroup) {
                return recurseGroup((ViewGroup) child);
            }
        }
        return false;
    }

}
