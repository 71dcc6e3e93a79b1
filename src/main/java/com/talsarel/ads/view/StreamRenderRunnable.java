/*
 * Lays out a stream ad on the UI thread from its AdData. If the caller supplied its own container,
 * that container is added to the stream view and its title, description and image views are
 * filled. Otherwise a layout chosen by subType is inflated and filled. Afterwards the listener
 * gets onAdShown, an exposure is reported and the whole stream view becomes clickable. The only
 * early exit is an unknown subType without a container, which calls onAdFailed instead.
 */
package com.talsarel.ads.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsarel.ads.AdResourceIds;
import com.talsarel.ads.request.AdData;
import com.talsarel.ads.net.ImageLoader;
import com.talsarel.ads.report.AdReporter;
import com.talsarel.ads.util.AdLog;

final class StreamRenderRunnable implements Runnable {

    final StreamAdHandler handler;

    final AdData adData;

    StreamRenderRunnable(StreamAdHandler adHandler, AdData adData) {
        this.handler = adHandler;
        this.adData = adData;
    }

    public final void run() {
    	if (handler.streamView.adContainer != null) {
        	// Types 3 and 4 fill the title, the description (from subTitle) and the image into the
        	// caller's views, each only if that view was given. The image arrives later through
        	// ImageLoader.
        	if (adData.subType == 3 || adData.subType == 4) {
        		 handler.streamView.addView(handler.streamView.adContainer);
        		 if (handler.streamView.imageView != null) {
        		     new ImageLoader(adData.imageUrl, new StreamImageCallback(handler.streamView, handler.streamView.imageView));
        		 }
                 if (handler.streamView.titleView != null) {
                	 handler.streamView.titleView.setText(adData.title);
                 }
                 if (handler.streamView.descView != null) {
                     handler.streamView.descView.setText(adData.subTitle);
                 }
            } else if(adData.subType == 5) {
            	// Type 5 is text only, so just the title is set. With a container, any other
            	// subType adds no views but still goes on to onAdShown and the exposure report.
            	handler.streamView.addView(handler.streamView.adContainer);
            	if (handler.streamView.titleView != null) {
                	handler.streamView.titleView.setText(adData.title);
                }
            }
            
        } else {
        	RelativeLayout view;
        	 if (adData.subType == 3 || adData.subType == 4) {
                 
                 if (handler.streamView.adContainer != null) {
                	 handler.streamView.addView(handler.streamView.adContainer);
                	 if (handler.streamView.imageView != null) {
            		     new ImageLoader(adData.imageUrl, new StreamImageCallback(handler.streamView, handler.streamView.imageView));
            		 }
                     if (handler.streamView.titleView != null) {
                    	 handler.streamView.titleView.setText(adData.title);
                     }
                     if (handler.streamView.descView != null) {
                         handler.streamView.descView.setText(adData.subTitle);
                     }
                 }
                 int layoutId;
                 // Type 3 inflates djt_stream_native_lp and type 4 inflates djt_stream_native_lt.
                 // Both need a RelativeLayout root holding stream_title, stream_img and the tag
                 // views used further down.
                 if (adData.subType == 3) {
                     layoutId = AdResourceIds.LayoutIds.djt_stream_native_lp;
                 } else {
                     layoutId = AdResourceIds.LayoutIds.djt_stream_native_lt;
                 }
                 // Inflating with a null root drops the layout root's own layout_ attributes, and
                 // addView then gives the view default params.
                 view = (RelativeLayout) LayoutInflater.from(handler.streamView.context).inflate(layoutId,
                		 null);
                 handler.streamView.addView(view);
                 TextView titleView = (TextView) view.findViewById(AdResourceIds.ViewIds.stream_title);
                 AdLog.debug("title:"+adData.title);
                 titleView.setText(adData.title);
                 
                 ImageView imageView = (ImageView) view.findViewById(AdResourceIds.ViewIds.stream_img);
                 new ImageLoader(adData.imageUrl, new StreamImageCallback(handler.streamView, imageView));
             } else if (adData.subType == 2 || adData.subType == 1) {
                 // 2:图文信息混合流；1:大图流.
                 view = (RelativeLayout) LayoutInflater.from(handler.streamView.context).inflate(
                         AdResourceIds.LayoutIds.djt_stream_ad, null);
                 handler.streamView.addView(view);
                 TextView titleView = (TextView) view.findViewById(AdResourceIds.ViewIds.stream_title);
                 titleView.setText(adData.title);
                 
                 // Type 2 makes the three-image row visible and type 1 makes the large image
                 // visible. Both use djt_stream_ad, which must contain these views.
                 if(adData.subType == 2){
                	 LinearLayout list = (LinearLayout) view.findViewById(AdResourceIds.ViewIds.stream_img_list);
                	 list.setVisibility(View.VISIBLE);

                	 ImageView imageView1 = (ImageView) view.findViewById(AdResourceIds.ViewIds.stream_img1);
                	 ImageView imageView2 = (ImageView) view.findViewById(AdResourceIds.ViewIds.stream_img2);
                	 ImageView imageView3 = (ImageView) view.findViewById(AdResourceIds.ViewIds.stream_img3);

                	 // Only the first three URLs are used. With five images, indexes 3 and 4 are
                	 // skipped. With one image, stream_img2 and stream_img3 stay as inflated.
                	 for(int i=0; i<adData.images.size(); i++){
                	     String imageUrl = adData.images.get(i); 
	                	 if(i == 0){
	                		 new ImageLoader(imageUrl, new StreamImageCallback(handler.streamView, imageView1));
	                	 }else if(i == 1){
	                		 new ImageLoader(imageUrl, new StreamImageCallback(handler.streamView, imageView2));
	                	 }else if(i == 2){
	                		 new ImageLoader(imageUrl, new StreamImageCallback(handler.streamView, imageView3));
	                	 }
                	 }
                 }else if(adData.subType == 1){
                	 ImageView imageview = (ImageView) view.findViewById(AdResourceIds.ViewIds.stream_bigimg);
                	 imageview.setVisibility(View.VISIBLE);
                     new ImageLoader(adData.imageUrl, new StreamImageCallback(handler.streamView, imageview));
                 }   
             } else {
                 
                 if (adData.subType == 5) {
                     view = (RelativeLayout) LayoutInflater.from(handler.streamView.context).inflate(
                             AdResourceIds.LayoutIds.djt_stream_txt, null);
                     handler.streamView.addView(view);
                     TextView titleView = (TextView) view.findViewById(AdResourceIds.ViewIds.stream_title);
                     titleView.setText(adData.title);
                 } else {
                     // This already runs on the UI thread, so the listener is called directly.
                     // Returning here skips onAdShown, the exposure report and the click listener.
                     if (handler.streamView.listener != null) {
                         handler.streamView.listener.onAdFailed();
                     }
                     return;
                 }
             }
             // Every inflated layout except the text-only one must also hold stream_ad_des,
             // stream_ad_title and stream_ad_owner. When the ad is closable, it must also hold
             // stream_ad_close.
             if(adData.subType != 5){
	             TextView adTagTv = (TextView) view.findViewById(AdResourceIds.ViewIds.stream_ad_des);
	             // A closable ad gets a bordered tag and a visible close button whose
	             // StreamCloseListener removes the whole stream view. A tap on that button is
	             // handled by the button, not by the view's click listener.
	             if (adData.closable) {
	                 adTagTv.setBackgroundResource(AdResourceIds.DrawableIds.djt_textview_border);
	                 adTagTv.setTextColor(0xff1e90ff);
	                 ImageView closeView = (ImageView) view.findViewById(AdResourceIds.ViewIds.stream_ad_close);
	                 closeView.setVisibility(View.VISIBLE);
	                 closeView.setOnClickListener(new StreamCloseListener(this));
	             } else {
	                 adTagTv.setTextColor(0xffd3d3d3);
	             }
	             TextView aditLogoTv = (TextView) view.findViewById(AdResourceIds.ViewIds.stream_ad_title);
	             aditLogoTv.setText(adData.adTitle);
	             TextView ownerTv = (TextView) view.findViewById(AdResourceIds.ViewIds.stream_ad_owner);
	             ownerTv.setText(adData.owner);
	        }
        }
        if (handler.streamView.listener != null) {
            handler.streamView.listener.onAdShown();
        }

        AdReporter.reportExposure(3, this.handler.adType, this.handler.streamView.adId,this.handler.streamView.requestId, this.adData);

        // Set last, so a tap can open the landing page only after the ad is laid out and its
        // exposure reported. It covers the whole stream view, not just one child.
        handler.streamView.setOnClickListener(new StreamClickListener(this));
    }
}
