/*
 * Shows one video service record in the video history list. Each field annotated with ViewBinding
 * is filled by its generated processor from the cell_video_history layout. setData then writes the
 * status, doctor, title, time label, assessment badge and divider from a VideoServiceDetail.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.History;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.video.VideoServiceDetail;
import me.garsavio.g7anno.annotation.ViewBinding;

public class VideoHistoryViewHolder extends G7ViewHolder<VideoServiceDetail> {

	@ViewBinding(idStr = "myservice_doctorname")
	protected TextView mDocName;

	@ViewBinding(idStr = "myservice_badge")
	protected ImageView mBadge;

	@ViewBinding(idStr = "myservice_status")
	protected TextView mStatus;

	@ViewBinding(idStr = "myservice_content")
	protected TextView mTitle;

	@ViewBinding(idStr = "myservice_time")
	protected TextView mStartTime;

	@ViewBinding(idStr = "myservice_divider")
	protected View mDivider;

	@Override
	public int getViewLayout(VideoServiceDetail data) {
		return AppResourceIds.LayoutRes2.cell_video_history;
	}

	@Override
	protected void setData(Context context, VideoServiceDetail data) {
		// resetStatus runs before getStatusStr is read, so the shown text reflects any change that
		// call makes to the record.
		data.resetStatus();
		mStatus.setText(data.getStatusStr());

		// The doctor line joins a fixed prefix, the doctor's name and the clinic, separated by two
		// spaces.
		mDocName.setText("预约医生:" + data.doctor.name + "  " + data.doctor.clinic);
		// The badge shows only for a completed service that still needs assessment. INVISIBLE
		// keeps its space in the row.
		mBadge.setVisibility(data.needAssess && "completed".equals(data.status) ? View.VISIBLE
				: View.INVISIBLE);

		mTitle.setText(data.problemTile);

		// The time label depends on the title. A title equal to this fixed text gets the
		// start-time label; any other title gets the appointment-time label, both followed by
		// inquiryTime.
		if ("直拨视频".equals(data.problemTile)) {
			mStartTime.setText("发起时间:" + data.inquiryTime);
		} else {
			mStartTime.setText("预约时间:" + data.inquiryTime);
		}

		// The last record hides its divider but keeps its space.
		if (data.isLast) {
			mDivider.setVisibility(View.INVISIBLE);
		} else {
			mDivider.setVisibility(View.VISIBLE);
		}
	}
}
