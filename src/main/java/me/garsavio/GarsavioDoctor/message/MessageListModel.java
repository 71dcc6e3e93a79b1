/*
 * List model for the message centre, split into message categories. Each page request starts a
 * background task for the given range. The package-private helpers let that flow parse the
 * built-in category list, pick out the doctor-service category, and fill a category's unread count
 * and latest message from the local message database. The sync manager and database helper are
 * created once per model and shared by those steps.
 */
package me.garsavio.GarsavioDoctor.message;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.garsavio.GarsavioDoctor.message2.MessageSync;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.g7json.JsonMapper;
import me.garsavio.model.ListModelWithHints;
import me.garsavio.model.data.message.MessageDatabaseHelper;
import me.garsavio.model.dailyreq.MessageCategory;

public final class MessageListModel extends ListModelWithHints {
    /**
     * Built-in JSON array of four categories, each with a display name, a type key and the message
     * sub-types it groups. getDefaultType parses it, and getTypeMessageInfo queries with the
     * sub-type lists.
     */
    public static final String DEFAULT_TYPE_INFO = "[\n    {\n        \"image\":\"\",\n        \"name\":\"医生服务\",\n        \"type\":\"doctor_service\",\n        \"sub_type_list\":[\"graph\", \"register\",\"tel\",\"video\",\"assess\",\n            \"doctor_topic\",\"follow_problem\",\"medical_history\",\"emr\",\n            \"clinic_appointment\",\"hospital_guide\",\"review\"]\n    },\n    {\n        \"image\":\"\",\n        \"name\":\"官方公告\",\n        \"type\":\"garsavio_notice\",\n        \"sub_type_list\":[\"ad\",\"limit_buy\",\"invite_user\",\"vertical_list\",\n            \"vertical_info\",\"pedometer\",\"volunteer\",\"new_version\",\"message\"]\n    },\n    {\n        \"image\":\"\",\n        \"name\":\"社区消息\",\n        \"type\":\"community_msg\",\n        \"sub_type_list\":[\"community\"]\n    },\n    {\n        \"image\":\"\",\n        \"name\":\"为您推荐\",\n        \"type\":\"suggestion\",\n        \"sub_type_list\":[\"health_program_ad\"]\n    }\n]";
    public static final String DOCTOR_TYPE = "doctor_service";
    private Context mContext;
    List<String> mTypeList;
    /**
     * Sync manager created by each constructor. Only the three-argument constructor attaches a
     * sync listener to it.
     */
    MessageSync mMessageDataManager;
    private final MessageDatabaseHelper mMessageDatabaseHelper;
    /**
     * Stays null when the two-argument constructor is used.
     */
    MessageSync.SyncListener mListener;

    public MessageListModel(Context context, List<String> messageTypeList) {
        this.mContext = context;
        this.mTypeList = messageTypeList;
        this.mMessageDataManager = new MessageSync(this.mContext);
        this.mMessageDatabaseHelper = MessageDatabaseHelper.getInstance(context);
    }

    public MessageListModel(Context context, List<String> messageTypeList, MessageSync.SyncListener listener) {
        this.mContext = context;
        this.mTypeList = messageTypeList;
        this.mMessageDataManager = new MessageSync(this.mContext);
        this.mMessageDatabaseHelper = MessageDatabaseHelper.getInstance(context);
        this.mMessageDataManager.setSyncListener(listener);
        this.mListener = listener;
    }

    @Override
    protected final void getDataByRange(int start, int count) {
        DailyLoginRunnable task = new DailyLoginRunnable(this, start, count);
        Void[] params = new Void[0];
        if (!(task instanceof AsyncTask)) {
            task.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
        }
    }

    @Override
    public final String emptyHint() {
        return this.mContext.getApplicationContext().getString(R.string.no_content_simple);
    }

    /**
     * Returns an empty list rather than null if the JSON cannot be mapped, so callers can iterate
     * the result without a check.
     */
    final ArrayList<MessageCategory> getDefaultType() {
        ArrayList arrayList;
        try {
            arrayList = (ArrayList) JsonMapper.j2o(NBSJSONArrayInstrumentation.init(DEFAULT_TYPE_INFO), MessageCategory.class);
        } catch (Exception e) {
            e.printStackTrace();
            arrayList = new ArrayList<>();
        }
        return arrayList;
    }

    /**
     * Returns the first category whose type equals the DOCTOR_TYPE string, or null when none
     * matches or the list is empty.
     */
    final MessageCategory getDoctorMessage(ArrayList<MessageCategory> data) {
        Iterator it = data.iterator();
        while (it.hasNext()) {
            MessageCategory category = (MessageCategory) it.next();
            if (TextUtils.equals(category.type, "doctor_service")) {
                return category;
            }
        }
        return null;
    }

    /**
     * Mutates the given category in place: both fields come from database queries over its
     * subTypeList.
     */
    final void getTypeMessageInfo(MessageCategory messageType) {
        messageType.unreadNum = this.mMessageDatabaseHelper.getUnreadNum(messageType.subTypeList);
        messageType.lastMessage = this.mMessageDatabaseHelper.getLastItem(messageType.subTypeList);
    }
}
