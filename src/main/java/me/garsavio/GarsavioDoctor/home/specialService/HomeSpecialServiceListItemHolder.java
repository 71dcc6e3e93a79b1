/*
 * Draws one cell of the special-service grid from a HomeServiceCommonItem. It inflates the cell
 * layout and sizes the image from the screen width. It then loads the item's image URL over a
 * default color and attaches a click listener tied to the item. A new listener is set on every
 * bind, so a reused cell reports the item it currently shows.
 */
package me.garsavio.GarsavioDoctor.home.specialService;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import me.garsavio.GarsavioDoctor.home.HomeServiceCommonItem;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.base.image.WebImageView;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.app.GarsavioApp;

public class HomeSpecialServiceListItemHolder extends G7ViewHolder<HomeServiceCommonItem> {
    @ViewBinding(idStr = "home_special_service_list_item_image")
    protected WebImageView mImageView;

    @Override
    public int getViewLayout(HomeServiceCommonItem item) {
        return R.layout.cell_home_special_service_list_item;
    }

    @Override
    protected void setData(Context context, HomeServiceCommonItem item) {
        //设置 图片的高度(宽高比约为：1：0.465)
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mImageView.getLayoutParams();
        //图片宽度为屏幕宽度的0.46
        int imageWidth = (int) (AppUtils.getScreenWidth(context) * 0.46);
        // Only the height is set here; the width comes from the layout. For a screen 1080 px wide,
        // the width figure is (int)(1080 * 0.46) = 496 and the height is (int)(496 * 0.465…) =
        // 230. The cast above needs the image's parent to be a LinearLayout.
        params.height = (int) (imageWidth * 0.46511627906976744);
        mImageView.setLayoutParams(params);
        // The default is set before any URL, so items with an empty image string still show the
        // color.
        mImageView.setDefaultResourceId(R.color.A9);
        //设置 图片
        if (!TextUtils.isEmpty(item.image)) {
            mImageView.setImageURL(item.image, GarsavioApp.getInstance().getApplicationContext());
        }
        //设置 图片的监听
        mImageView.setOnClickListener(new HomeSpecialServiceItemClickListener(this, context, item));
    }
}
