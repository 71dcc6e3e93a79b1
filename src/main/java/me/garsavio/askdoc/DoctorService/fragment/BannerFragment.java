/*
 * Wraps a BannerView bound from the banner_fragment layout. Its auto-scroll runs only while the
 * fragment is resumed, and the fragment forwards banner data and display settings to it.
 */
package me.garsavio.askdoc.DoctorService.fragment;

import android.widget.ImageView;

import java.util.ArrayList;

import me.garsavio.askdoc.DoctorService.DocServiceBannerInfo;
import me.garsavio.askdoc.DoctorService.widget.BannerView;
import me.garsavio.base.fragment.CYDoctorNetworkFragment;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

@ContentView(idStr="banner_fragment")
public class BannerFragment extends CYDoctorNetworkFragment
{

	/**
	 * Filled by BannerFragment$$Processor. It is null until the views are bound, so the setters
	 * below need the view created first.
	 */
	@ViewBinding(idStr="banner_view")
	protected BannerView mBannerView;

	@Override
    public void onResume()
    {
        super.onResume();
        mBannerView.startAutoScroll();
    }

	@Override
    public void onPause()
    {
        super.onPause();
        mBannerView.stopAutoScroll();
    }

    public void updateBanners(ArrayList<DocServiceBannerInfo> list)
    {
        // The update is dropped when the fragment is detached or has no view, so callers need not
        // check the lifecycle first.
        if (isAdded() && getView() != null) {
            mBannerView.updateBanners(list);
        }
    }

    public void setAutoScroll(boolean autoScroll)
    {
        mBannerView.setAutoScroll(autoScroll);
    }

    public void setBannerHeight(int width, int height)
    {
        mBannerView.setBannerHeight(width, height);
    }

    public void setBannerImageScaleType(ImageView.ScaleType type)
    {
        mBannerView.setImageScaleType(type);
    }
}
