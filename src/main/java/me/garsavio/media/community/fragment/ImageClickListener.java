/*
 * On tap, reads the image list and position stored in the view's ImageListTag and passes them to
 * NV.o for ImageViewPagerActivity, with deleting turned off and downloading turned on.
 */
package me.garsavio.media.community.fragment;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.imageviewer.ImageViewPagerActivity;
import me.garsavio.media.community.utils.CommunityContentUtils;

/**
 * 图像被点击时执行事件
 */
final class ImageClickListener implements View.OnClickListener {
    /** 话题层列表 Fragment */
    final CommunityFloorDetailFragment floorDetailFragment;

    /**
     * @param floorDetailFragment 话题层列表 Fragment
     */
    ImageClickListener(CommunityFloorDetailFragment floorDetailFragment) {
        this.floorDetailFragment = floorDetailFragment;
    }

    /**
     * 打开图片浏览页显示图像
     */
    @Override
    public final void onClick(View v) {
        // 显示图片
        CommunityContentUtils.ImageListTag tag = (CommunityContentUtils.ImageListTag) v.getTag();
        // The clicked view must carry an ImageListTag. Its index goes in as ARG_TAB_INDEX
        // alongside the full list, with ARG_IMAGE_CAN_DELETE false and ARG_IMAGE_CAN_DOWNLOAD
        // true.
        NV.o(floorDetailFragment.getActivity(),
                ImageViewPagerActivity.class,
                "me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_IMAGE_URLS", tag.imageList,
                "me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_TAB_INDEX", tag.index,
                "me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_IMAGE_CAN_DELETE", false,
                "me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_IMAGE_CAN_DOWNLOAD", true);
    }
}
