/*
 * Callers chain add...Share calls, each appending a ShareEntry that carries the content, an
 * optional ShareCallback and a type constant, and then show the fragment. onCreateView sorts those
 * entries with SharePriorityComparator, fills the grid through ShareGridAdapter and routes taps
 * through ShareGridItemClickListener. share tells the optional click listener first, then hands
 * the entry and the attached activity to the ShareHelper, whose source page setSourcePage sets,
 * and dismisses the dialog. The column count is worked out in onCreateView from the entries
 * present at that moment.
 */
package me.garsavio.base.sns;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.garsavio.base.AppResources;
import me.garsavio.share2.ShareCallback;
import me.garsavio.widget.dialog.CYDialogFragment;

/**
 * Bottom dialog with one icon per share platform added through the add...Share methods, in
 * platform priority order. A tap shares through ShareHelper and closes the dialog.
 */
public class GarsavioShareDialog extends CYDialogFragment {

    /**
     * Type codes stored in each ShareEntry; they choose the icon in getIconIdByShareType and are
     * the value the click listener receives.
     */
    public static final int SHARE_TYPE_WEIBO = 1;
    public static final int SHARE_TYPE_WEIXIN_SESSION = 2;
    public static final int SHARE_TYPE_WEIXIN_FRIENDS = 3;
    public static final int SHARE_TYPE_SMS = 4;
    public static final int SHARE_TYPE_QQ = 5;
    public static final int SHARE_TYPE_QZONE = 6;

    /**
     * Kept in the order the entries were added until onCreateView sorts it in place; it is
     * protected so subclasses can read it.
     */
    protected List<ShareEntry> platforms = new ArrayList<ShareEntry>();
    protected GridView mGridView;
    /**
     * Filled by a cast in onAttach, so the dialog must be attached to a FragmentActivity; any
     * other Activity throws ClassCastException there.
     */
    protected FragmentActivity mActivity;
    private OnShareItemClickListener mShareClickListener;
    /**
     * Created together with the dialog, so setSourcePage works before the dialog is shown.
     */
    private final ShareHelper mShareHelper = new ShareHelper();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (FragmentActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it is called in onCreate
        // and not later.
        setStyle(STYLE_NO_TITLE, AppResources.StyleRes.Widget_Dialog_Theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is already available here; the window is pinned to the bottom, stretched to
        // full width and sized in height to its content.
        getDialog().getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        View view = inflater.inflate(getLayout(), container, false);
        // The subclass hook runs before the grid is looked up, so it can change the inflated view
        // first.
        setCustomStyle(view);
        mGridView = (GridView) view.findViewById(AppResources.IdIds.dialog_dau_gridview);
        Collections.sort(platforms, new SharePriorityComparator(this));
        mGridView.setAdapter(getShareGridAdapter());
        // One column per entry, capped at 4 and never below 1: three entries give 3 columns, six
        // give 4 columns over two rows, and no entries give 1 column instead of an invalid 0.
        mGridView.setNumColumns(Math.max(1, Math.min(platforms.size(), 4)));
        mGridView.setOnItemClickListener(new ShareGridItemClickListener(this));
        return view;
    }

    /**
     * A subclass may return another layout, but it must still contain a GridView with the id
     * dialog_dau_gridview, or the lookup and cast in onCreateView fail.
     */
    protected int getLayout() {
        return AppResources.LayoutRes.dialog_dau_share;
    }

    /**
     * Subclasses restyle the panel here; the default keeps the layout as it is.
     */
    protected void setCustomStyle(View view) {
    }

    protected BaseAdapter getShareGridAdapter() {
        return new ShareGridAdapter(this);
    }

    /**
     * Any code other than the six constants falls back to the generic
     * AppResources.IconIds.share_icon.
     */
    final int getIconIdByShareType(int shareType) {
        switch (shareType) {
            case SHARE_TYPE_WEIBO:
                return AppResources.DrawableRes.share_icon_weibo;
            case SHARE_TYPE_WEIXIN_SESSION:
                return AppResources.DrawableRes.share_icon_weixin;
            case SHARE_TYPE_WEIXIN_FRIENDS:
                return AppResources.DrawableRes.share_icon_weixin_friends;
            case SHARE_TYPE_SMS:
                return AppResources.DrawableRes.share_icon_sms;
            case SHARE_TYPE_QQ:
                return AppResources.DrawableRes.share_icon_qq;
            case SHARE_TYPE_QZONE:
                return AppResources.DrawableRes.share_icon_qzone;
            default:
                return AppResources.IconIds.share_icon;
        }
    }

    /**
     * Shares through the platform of the entry, tells the click listener its type and closes.
     */
    protected void share(ShareEntry entry) {
        // The listener hears of the tap before ShareHelper starts, whatever the outcome of the
        // share.
        if (mShareClickListener != null) {
            mShareClickListener.onClick(entry.getShareType());
        }
        mShareHelper.share(mActivity, entry);
        // dismissAllowingStateLoss still closes the dialog when the activity has already saved its
        // state.
        dismissAllowingStateLoss();
    }

    public GarsavioShareDialog setSourcePage(int sourcePage) {
        mShareHelper.setSourcePage(sourcePage);
        return this;
    }

    public GarsavioShareDialog setShareClickListener(OnShareItemClickListener listener) {
        mShareClickListener = listener;
        return this;
    }

    /**
     * Each add call appends a new entry, so adding the same type twice shows two icons.
     */
    public GarsavioShareDialog addWeixinSessionShare(String title, String content, String imgUrl,
            String pageUrl, ShareCallback callback) {
        platforms.add(new ShareEntry(title, content, imgUrl, pageUrl, callback, SHARE_TYPE_WEIXIN_SESSION));
        return this;
    }

    public GarsavioShareDialog addWeixinFriendsShare(String title, String content, String imgUrl,
            String pageUrl, ShareCallback callback) {
        platforms.add(new ShareEntry(title, content, imgUrl, pageUrl, callback, SHARE_TYPE_WEIXIN_FRIENDS));
        return this;
    }

    public GarsavioShareDialog addQQShare(String title, String content, String imgUrl,
            String pageUrl, ShareCallback callback) {
        platforms.add(new ShareEntry(title, content, imgUrl, pageUrl, callback, SHARE_TYPE_QQ));
        return this;
    }

    public GarsavioShareDialog addQZoneShare(String title, String content, String imgUrl,
            String pageUrl, ShareCallback callback) {
        platforms.add(new ShareEntry(title, content, imgUrl, pageUrl, callback, SHARE_TYPE_QZONE));
        return this;
    }

    public GarsavioShareDialog addWeiboShare(String content, String imgUrl, String pageUrl,
            ShareCallback callback) {
        // Entries of this type have no title parameter and get an empty one.
        platforms.add(new ShareEntry("", content, imgUrl, pageUrl, callback, SHARE_TYPE_WEIBO));
        return this;
    }

    public GarsavioShareDialog addSMSshare(String content) {
        // Only the text is used; the image and page url are empty and no callback is set.
        platforms.add(new ShareEntry("", content, "", "", null, SHARE_TYPE_SMS));
        return this;
    }

    /**
     * Told of the share type of the icon tapped, before the share starts.
     */
    public interface OnShareItemClickListener {
        void onClick(int shareType);
    }

    /**
     * The same callback, under the name some screens use.
     */
    public interface ShareItemClickListener extends OnShareItemClickListener {
    }
}
