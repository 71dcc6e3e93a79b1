/*
 * A bottom dialog for choosing a goods quantity. Builder-style setters store the image URL, name,
 * price, submit text, limits and listeners, and onCreateView applies them when the dialog's view
 * is built. Counter changes go to a supplied ValueChangeListener or a default
 * UpdateCountValueListener. The submit button gets an UpdateCountSubmitClickListener that holds
 * both this dialog and the counter. Setters must therefore be called before the view is created;
 * later calls show up only when the view is built again.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.image.WebImageView;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.widget.dialog.CYDialogFragment;
import me.garsavio.widget.widget.IncreaseOrDecreaseButton;
import me.garsavio.widget.widget.ValueChangeListener;

public class UpdateGoodsCountDialogFragment extends CYDialogFragment {

    protected String mImageUrl;
    protected String mName;
    protected String mPrice;
    protected int mMinValue;
    protected int mMaxValue;
    protected String mSubmitTip;
    /**
     * -1 marks gravity and theme as unset, and onCreate and onCreateView then pick the defaults.
     */
    protected int mGravity = -1;
    protected int mTheme = -1;
    /**
     * Whether a back press or a touch outside cancels the dialog. It is applied through
     * setCancelable each time the view is created.
     */
    protected boolean mCanClickEmptyCancel = true;

    private ValueChangeListener mValueChangeListener;
    public static final String ARG_GRAVITY = "me.garsavio.GarsavioIntent.ARG_GRAVITY";
    public static final String ARG_THEME = "me.garsavio.GarsavioIntent.ARG_THEME";
    UpdateSubmitListener mSubmitListener;

    /**
     * By default the counter allows 1 to 10. Gravity and theme are read from the arguments only if
     * a Bundle is already attached here.
     */
    public UpdateGoodsCountDialogFragment() {
        super();
        mMaxValue = 10;
        mMinValue = 1;
        Bundle arg = getArguments();
        if (arg != null) {
            mGravity = arg.getInt(ARG_GRAVITY, -1);
            mTheme = arg.getInt(ARG_THEME, -1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because DialogFragment needs it before its dialog is
        // created.
        if (mTheme == -1) {
            mTheme = AppResourceIds.StyleRes.Widget_Dialog_Theme;
        }
        setStyle(STYLE_NO_TITLE, mTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 设置点击空白处是否可以取消
        super.setCancelable(mCanClickEmptyCancel);
        if (mGravity == -1) {
            // By default the dialog sits at the bottom edge, centred horizontally.
            mGravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        // Window setup errors are printed and ignored, so the content is still inflated and
        // returned.
        try {
            // 设置对话框的起点和终点位置
            getDialog().getWindow().setGravity(mGravity);
            // The dialog takes the full screen width, with its height fitted to the content.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        View rootView = inflater.inflate(AppResourceIds.LayoutRes2.dialog_update_goods_count, container);
        // 控件赋值 ---> 商品图片
        WebImageView goodsImageView = (WebImageView) rootView.findViewById(AppResourceIds.IdRes2.goods_image_view);
        // Each image and text is set only when non-empty; otherwise the layout's own content
        // stays.
        if (!TextUtils.isEmpty(mImageUrl)) {
            goodsImageView.setImageURL(mImageUrl, GarsavioApp.getInstance().getApplicationContext());
        }

        // 控件赋值 ---> 商品名称
        TextView goodsNameView = (TextView) rootView.findViewById(AppResourceIds.IdRes2.goods_name_view);
        if (!TextUtils.isEmpty(mName)) {
            goodsNameView.setText(mName);
        }

        // 控件赋值 ---> 商品价格
        TextView goodsPriceView = (TextView) rootView.findViewById(AppResourceIds.IdRes2.goods_price_view);
        if (!TextUtils.isEmpty(mPrice)) {
            goodsPriceView.setText(mPrice);
        }

        // 控件赋值 ---> 商品数量
        IncreaseOrDecreaseButton changeView = (IncreaseOrDecreaseButton) rootView.findViewById(AppResourceIds.IdRes2.count_layout_change_button);
        changeView.setMaxValue(mMaxValue);
        // A listener passed in before view creation replaces the default. The default is made once
        // and reused if the view is built again.
        if (mValueChangeListener == null) {
            mValueChangeListener = new UpdateCountValueListener(this);
        }
        changeView.setOnValueChangeListener(mValueChangeListener);

        // 控件赋值 ---> 提交按钮
        TextView submitButton = (TextView) rootView.findViewById(AppResourceIds.IdRes2.submit_button);

        if (!TextUtils.isEmpty(mSubmitTip)) {
            submitButton.setText(mSubmitTip);
        }
        submitButton.setOnClickListener(new UpdateCountSubmitClickListener(this, changeView));
        return rootView;
    }

    /**
     * Returns this so calls can be chained, like every other setter here.
     */
    public UpdateGoodsCountDialogFragment setImageUrl(String url) {
        this.mImageUrl = url;
        return this;
    }

    public UpdateGoodsCountDialogFragment setName(String name) {
        this.mName = name;
        return this;
    }

    public UpdateGoodsCountDialogFragment setPrice(String price) {
        this.mPrice = price;
        return this;
    }

    public UpdateGoodsCountDialogFragment setMinValue(int min) {
        mMinValue = min;
        return this;
    }

    public UpdateGoodsCountDialogFragment setMaxValue(int max) {
        mMaxValue = max;
        return this;
    }

    public UpdateGoodsCountDialogFragment setSubmitTip(String tip) {
        mSubmitTip = tip;
        return this;
    }

    public UpdateGoodsCountDialogFragment setCanCancel(boolean canCancel) {
        mCanClickEmptyCancel = canCancel;
        return this;
    }

    public UpdateGoodsCountDialogFragment setSubmitClickListener(UpdateSubmitListener listener) {
        mSubmitListener = listener;
        return this;
    }

    public UpdateGoodsCountDialogFragment setValueChangeListener(ValueChangeListener listener) {
        mValueChangeListener = listener;
        return this;
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // A dialog that is already showing or attached is dismissed first, so the same fragment is
        // not added twice.
        if (isVisible() || isAdded()) {
            // 此时对话框已经显示 不能重复显示
            dismiss();
        }
        return super.show(transaction, tag);
    }
}
