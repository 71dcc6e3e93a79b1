/*
 * Renders one message-category cell. It shows an icon loaded from a URL or a plain placeholder
 * colour, the category name, and an unread badge that appears only for positive counts; the three
 * views come from the @ViewBinding fields.
 */
package me.garsavio.GarsavioDoctor.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.dailyreq.MessageCategory;

public class MessageTypeHolder extends G7ViewHolder<MessageCategory>
{
    @ViewBinding(idStr = "message_type_imageview_icon")
    WebImageView mIcon;
    @ViewBinding(idStr = "message_type_textview_badge")
    TextView mBadge;
    @ViewBinding(idStr = "message_type_textview_name")
    TextView mName;

    @Override
    public int getViewLayout(MessageCategory data)
    {
        return R.layout.cell_message_type;
    }

    @Override
    protected void setData(Context context, MessageCategory data)
    {
        // With an image URL, the placeholder colour is registered as the default resource before
        // the URL is set; an empty or null URL shows the colour directly.
        if (!TextUtils.isEmpty(data.image))
        {
            mIcon.setDefaultResourceId(R.color.default_image_bkg);
            mIcon.setImageURL(data.image, context);
        }
        else
        {
            mIcon.setImageResource(R.color.default_image_bkg);
        }
        mName.setText(data.name);
        // A count of 0 or below hides the badge with GONE, so it takes no layout space. For
        // example, unreadNum 3 shows the badge with "3".
        if (data.unreadNum > 0)
        {
            mBadge.setVisibility(View.VISIBLE);
            mBadge.setText(String.valueOf(data.unreadNum));
        }
        else
        {
            mBadge.setVisibility(View.GONE);
        }

    }
}
