/*
 * Supplies the fragment_thirdlogin layout for ThirdLoginFragment and, once the content view
 * exists, attaches a click listener to each of four login buttons looked up by id. Each listener
 * receives both this processor and the fragment instance, and forwards clicks to the matching
 * onClick method of the fragment.
 */
package me.garsavio.GarsavioDoctor.Fragment.Account;

import android.content.Context;
import android.view.View;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class ThirdLoginFragment$$Processor<T extends ThirdLoginFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T instance, Context context) {
        return R.layout.fragment_thirdlogin;
    }

    @Override
    protected void bindViewsInternal(T instance, View contentView) {
        View temp;

        // When getView returns null for an id, that button is skipped rather than causing a
        // failure.
        temp = getView(contentView, R.id.login_button_qq_login, null);
        if (temp != null) {
            temp.setOnClickListener(new QQLoginClickListener(this, instance));
        }

        temp = getView(contentView, R.id.login_button_sina_login, null);
        if (temp != null) {
            temp.setOnClickListener(new WeiboLoginClickListener(this, instance));
        }

        temp = getView(contentView, R.id.login_button_wechat_login, null);
        if (temp != null) {
            temp.setOnClickListener(new WechatLoginClickListener(this, instance));
        }

        temp = getView(contentView, R.id.login_button_yili_login, null);
        if (temp != null) {
            temp.setOnClickListener(new PartnerLoginClickListener(this, instance));
        }
    }
}
