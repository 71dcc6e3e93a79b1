/*
 * Binds a MessageSummary into a container of category cells. A cell already tagged with the same
 * category type is reused; otherwise a new one is inflated and added. Each cell stores its type
 * string and its MessageTypeHolder as view tags: findChild uses the first tag to find the cell on
 * later binds, and setData uses the second to reuse the holder. Cells are never removed here, so a
 * category missing from a later summary keeps its old cell.
 */
package me.garsavio.GarsavioDoctor.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.model.dailyreq.MessageCategory;
import me.garsavio.model.dailyreq.MessageSummary;

public class MessageTypeListHolder extends G7ViewHolder<MessageSummary>
{
    @ViewBinding(idStr = "type_container")
    LinearLayout mTypeContainer;

    @ViewBinding(idStr = "message_type_padding")
    View mTypePadding;

    @Override
    public int getViewLayout(MessageSummary data) {
        return R.layout.cell_message_type_container;
    }

    @Override
    protected void setData(Context context, MessageSummary data)
    {
        for (MessageCategory type : data.mMessageList)
        {
            // "doctor_service" entries never get a cell in this container.
            if (TextUtils.equals(type.type, "doctor_service"))
                continue;

            View typeView = findChild(type.type);
            MessageTypeHolder holder = null;
            if (typeView == null)
            {
                typeView = LayoutInflater.from(context).inflate(R.layout.cell_message_type, null);
                GeneralProcessor processor = (GeneralProcessor) ProcessorRegistry.adaptProcessor(MessageTypeHolder.class);
                holder = new MessageTypeHolder();
                processor.bindViews(holder, typeView);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // A weight of 1 on every cell gives each an equal share of the container's spare
                // space.
                params.weight = 1.0f;
                mTypeContainer.addView(typeView, params);
            }
            else
            {
                // This relies on the holder tag set at the end of an earlier bind of the same
                // cell.
                holder = (MessageTypeHolder) typeView.getTag(R.id.message_holder_key);
            }
            holder.setData(context, type);
            // The click listener is replaced on every bind so it always carries the current
            // category.
            typeView.setOnClickListener(new MessageTypeClickListener(this, context, type));
            // set datas
            typeView.setTag(R.id.message_type_key, type.type);
            typeView.setTag(R.id.message_holder_key, holder);
        }
        // The padding is only ever hidden here; nothing in this class shows it again when a later
        // summary has a nonzero count.
        if (data.mDoctorMessageNum == 0)
        {
            mTypePadding.setVisibility(View.GONE);
        }
    }

    private View findChild(String type) {
        View child = null;

        // Linear scan that returns the first child whose type tag equals the given type, or null
        // when none matches.
        for (int i = 0; ; i++) {
            if (i >= this.mTypeContainer.getChildCount())
                break;
            if (TextUtils.equals((String)this.mTypeContainer.getChildAt(i).getTag(R.id.message_type_key), type))
            {
                child = this.mTypeContainer.getChildAt(i);
                break;
            }
        }
        return child;

    }
}
