/*
 * Shows one online referral. Each resume sends a blocking request for the referral named by
 * mReferralId, with a callback built on this activity. initView fills the screen from an
 * OnlineReferralDetail: the status icon, label and colour, the doctor and clinic, the first text
 * post of the reason, and the action-bar cancel action and bottom button, which both depend on the
 * status.
 */
package me.garsavio.family.referral;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.family.AppResourceIds;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.data.ProblemPost;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

import org.json.JSONArray;
import org.json.JSONException;

@NBSInstrumented
@ContentView(idStr="activity_online_referral_detail")
public class OnlineReferralDetailActivity extends CYSupportNetworkActivity implements TraceFieldInterface
{

	@IntentArgs(key="z0")
	String mReferralId;

	@ViewBinding(idStr="referral_detail_button")
	Button mReferralButton;

	@ViewBinding(idStr="online_referral_detail_textview_clinic")
	TextView mReferralClinic;

	@ViewBinding(idStr="online_referral_detail_textview_doctor_name")
	TextView mReferralDocName;

	@ViewBinding(idStr="online_referral_detail_textview_reason")
	TextView mReferralReason;

	@ViewBinding(idStr="online_referral_detail_textview_status")
	TextView mStatus;

	@ViewBinding(idStr="online_referral_detail_textview_status_detail")
	TextView mStatusDetail;

	@ViewBinding(idStr="online_referral_detail_imageview_status_icon")
	ImageView mStatusIcon;

	/**
	 * Only asks for confirmation; the detail argument is not used here, and the yes/no handling is
	 * left to CancelConfirmDialogListener, which is also given the dialog fragment.
	 */
	final void cancelReferral(@NonNull OnlineReferralDetail detail)
	{
		CYAlertDialogFragment fragment = new CYAlertDialogFragment();
		fragment.setTitle(getString(AppResourceIds.string.cancel_referral))
				.setMessage(getString(AppResourceIds.string.cancel_referral_detail))
				.setButtons(getString(AppResourceIds.string.yes), getString(AppResourceIds.string.no))
				.setOnButtonClickListener(new CancelConfirmDialogListener(this, fragment));
		fragment.show(getSupportFragmentManager(), "dialog");
	}

	/**
	 * Called from onResume, so the referral is fetched again each time the screen comes back to
	 * the foreground.
	 */
	final void getReferralDetail()
	{
		ReferralDetailCallback callback = new ReferralDetailCallback(this, this);
		getScheduler().sendBlockOperation(this, new ReferralDetailOperation(callback, this.mReferralId));
	}

	/**
	 * Example: "to_create" gets the cancel action and a pick-doctor button; "created" and "closed"
	 * hide the action and show an ask button that opens the problem; "refused" fails both status
	 * tests, so the action and the button are both hidden.
	 */
	private void initButton(@NonNull OnlineReferralDetail detail)
	{
		if ("to_create".equals(detail.status))
		{
			getCYSupportActionBar().setNaviBtn(getString(AppResourceIds.string.cancel_referral), new CancelReferralClickListener(this, detail));
		}
		else
		{
			// Hides the action-bar cancel button for every status but "to_create".
			getCYSupportActionBar().setNaviBtn(null, Integer.valueOf(View.GONE), null);
		}
		if ("to_create".equals(detail.status))
		{
			this.mReferralButton.setVisibility(View.VISIBLE);
			this.mReferralButton.setText(AppResourceIds.string.referral_to_select_doc);
			this.mReferralButton.setOnClickListener(new ReferralDoctorListClickListener(this, detail));
		}
		else if (!"created".equals(detail.status) && !"closed".equals(detail.status))
		{
			this.mReferralButton.setVisibility(View.GONE);
		}
		else
		{
			this.mReferralButton.setVisibility(View.VISIBLE);
			this.mReferralButton.setText(AppResourceIds.string.referral_text_ask);
			this.mReferralButton.setOnClickListener(new ProblemDetailClickListener(this, detail));
		}
	}

	/**
	 * A switch on a String throws NullPointerException when status is null, so a status must be
	 * present; an unknown value skips every case and keeps the previous icon and label.
	 */
	private void initReferralStatus(@NonNull OnlineReferralDetail detail)
	{
		// Set before the switch, so the detail text is shown even for an unknown status.
		this.mStatusDetail.setText(detail.statusDetail);
		switch (detail.status)
		{
		case "to_create":
			this.mStatusIcon.setImageResource(AppResourceIds.drawable.icon_referral_to_create);
			this.mStatus.setText(AppResourceIds.string.referral_to_select_doctor);
			this.mStatus.setTextColor(getResources().getColor(AppResourceIds.color.text_blue));
			break;
		case "canceled":
			this.mStatusIcon.setImageResource(AppResourceIds.drawable.icon_referral_canceled);
			this.mStatus.setText(AppResourceIds.string.referral_status_canceled);
			this.mStatus.setTextColor(getResources().getColor(AppResourceIds.color.text_black));
			break;
		case "created":
			this.mStatusIcon.setImageResource(AppResourceIds.drawable.icon_referral_created);
			this.mStatus.setText(AppResourceIds.string.referral_status_created);
			this.mStatus.setTextColor(getResources().getColor(AppResourceIds.color.text_green));
			break;
		case "closed":
			// a closed referral is shown like a created one
			this.mStatusIcon.setImageResource(AppResourceIds.drawable.icon_referral_created);
			this.mStatus.setText(AppResourceIds.string.referral_status_created);
			this.mStatus.setTextColor(getResources().getColor(AppResourceIds.color.text_green));
			break;
		// A refused referral reuses the canceled icon and colour but has its own label.
		case "refused":
			this.mStatusIcon.setImageResource(AppResourceIds.drawable.icon_referral_canceled);
			this.mStatus.setText(AppResourceIds.string.referral_status_refused);
			this.mStatus.setTextColor(getResources().getColor(AppResourceIds.color.text_black));
			break;
		default:
			break;
		}
	}

	/**
	 * Entry point for filling the screen; detail must be non-null because every helper reads its
	 * fields.
	 */
	final void initView(@NonNull OnlineReferralDetail detail)
	{
		initReferralStatus(detail);
		this.mReferralDocName.setText(detail.doctorName);
		this.mReferralClinic.setText(detail.showClinicName);
		this.mReferralReason.setText(getShowReferralReason(detail));
		initButton(detail);
	}

	// The reason is a JSON array of posts; the first text post is shown.
	private String getShowReferralReason(@NonNull OnlineReferralDetail detail)
	{
		// Gives the content of the first post whose content type text is "text", and null when
		// referralReason is null, no post has that type, or parsing throws. Example: [a non-text
		// post, text post A, text post B] yields A's content.
		String reason = null;
		if (detail.referralReason != null)
		{
			try
			{
				JSONArray posts = NBSJSONArrayInstrumentation.init(detail.referralReason);
				for (int i = 0; i < posts.length(); i++)
				{
					ProblemPost post = new ProblemPost();
					// Each array element is read as a string and parsed into a fresh ProblemPost,
					// so every element is expected to be a post object.
					post.fromJSONString(posts.getString(i));
					if ("text".equals(post.getContentTypeText()))
						return post.getContent();
				}
				return reason;
			}
			catch (JSONException e)
			{
				// On a JSONException the stack trace is printed and the method falls through to
				// return null.
				e.printStackTrace();
			}
		}
		return reason;
	}

	@Override
	protected void onContinueCreate(Bundle bundle)
	{
		super.onContinueCreate(bundle);
		setTitle(getString(AppResourceIds.string.referral_detail));
	}

	/**
	 * Because the fetch runs here and not at creation, returning from a child screen reloads the
	 * status.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		getReferralDetail();
	}

	/**
	 * This override and the three after it report the lifecycle event to the NetworkBench agent
	 * before calling super.
	 */
	@Override
	public void onPostCreate(Bundle bundle)
	{
		NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
		super.onPostCreate(bundle);
	}

	@Override
	public void onPostResume()
	{
		NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
		super.onPostResume();
	}

	@Override
	public void onStart()
	{
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
		super.onStart();
	}

	@Override
	public void onStop()
	{
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
		super.onStop();
	}
}
