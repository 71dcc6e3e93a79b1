/*
 * Shows an interpreted lab report received as the "z13" extra, as a list of measured items and a
 * list of related diseases. Each list is filled through a G7BaseAdapter that maps its element type
 * to its own view holder. The ask-doctor button captures the item list as a bitmap, stamps a text
 * watermark on it, saves it and starts the ask action with the image uri and the report profile. A
 * tap on a disease row is handled by DiseaseItemClickListener. mReport and both list fields are
 * read without null checks, so they must be bound before onContinueCreate runs.
 */
package me.garsavio.knowledge.laboratory;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CYSupportActivity;
import me.garsavio.cyutil.path.StorageUtils;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.knowledge.lab.Disease;
import me.garsavio.knowledge.lab.LabItem;
import me.garsavio.knowledge.lab.LabReport;
import me.garsavio.knowledge.KnowledgeResources.Background;
import me.garsavio.knowledge.KnowledgeResources.ColorRes2;
import me.garsavio.knowledge.KnowledgeResources.DimenRes;
import me.garsavio.knowledge.KnowledgeResources.Layout2;

@NBSInstrumented
@ContentView(idStr = "activity_labreport")
public class LabReportActivity extends CYSupportActivity implements TraceFieldInterface {

    /**
     * Fixed file name that the screenshot is saved under and then found again by; savePic and
     * getImageFile must get the same name for the uri to point at the saved image.
     */
    private static final String LABORATORY_REPORT = "laboratory_name";
    /**
     * Filled from the "z13" extra. onContinueCreate and askDoctor dereference it, so a missing
     * extra ends in a NullPointerException there.
     */
    @IntentArgs(key = "z13")
    protected LabReport mReport;

    @ViewBinding(idStr = "labreport_lv_result")
    protected ListView mLVResult;

    /**
     * DiseaseItemClickListener indexes mReport.diseases by the row positions of this list.
     */
    @ViewBinding(idStr = "labreport_lv_diseases")
    protected ListView mLVDiseases;


    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        setTitle("解读化验单");

        G7BaseAdapter adapter = new G7BaseAdapter(this);
        // The items come straight from the report, and the type mapping set below picks
        // ReportViewHolder for each LabItem row.
        adapter.addAllItems(mReport.items);
        adapter.setHolderForObject(LabItem.class, ReportViewHolder.class);
        mLVResult.setAdapter(adapter);

        G7BaseAdapter diseasesAdapter = new G7BaseAdapter(this);
        diseasesAdapter.addAllItems(mReport.diseases);
        diseasesAdapter.setHolderForObject(Disease.class, DiseaseViewHolder.class);
        mLVDiseases.setAdapter(diseasesAdapter);
        // The listener reads mReport.diseases by position, which relies on this adapter holding
        // that list in the same order.
        mLVDiseases.setOnItemClickListener(new DiseaseItemClickListener(this));
    }

    @ClickResponder(idStr = "quick_ask_button")
    public void askDoctor(View view){
        // Captures the result list as it is drawn on screen. With the 10000000-pixel limit, a 1080
        // by 10000 view (10,800,000 pixels) is halved to 540 by 5000.
        Bitmap mbitmap = takeScreenShotWithoutCrop(mLVResult, 10000000);
        // The watermark is drawn into the captured bitmap in place, before saving, so the saved
        // file carries it.
        addWaterMark(mbitmap, "康宁健康" + mReport.name + "化验单");
        StorageUtils.savePic(mbitmap, LABORATORY_REPORT);
        // The path is rebuilt from the same name instead of being taken from savePic, and is
        // passed on as a file uri string.
        String path = Uri.fromFile(StorageUtils.getImageFile(LABORATORY_REPORT)).toString();
        // Starts the ask action by its action string, with a prefilled question text under "hp12",
        // the report profile under "z13" and the image uri under "g8".
        NV.o(this, "me.garsavio.GarsavioIntent.ACTION_START_ASK", "hp12", "这是我的"+mReport.name+"化验单，", "z13", mReport.profile, "g8", path);
    }

    /**
     * 获取listview之类大控件的截屏，宽高乘积超过maxSize时按一半尺寸缩放
     */
    public Bitmap takeScreenShotWithoutCrop(View v, int maxSize) {
        // Turning the cache on and building it makes getDrawingCache return the view's current
        // rendering at its on-screen size.
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        Bitmap bitmap = v.getDrawingCache();

        // 生成bitmap, bitmap的高度由listview决定。
        int width = v.getWidth();
        int height = v.getHeight();

        // The product uses int arithmetic. When it exceeds maxSize, the bitmap is scaled to half
        // width and half height, a quarter of the pixels, however large the excess. At or below
        // the limit, the drawing-cache bitmap itself is returned.
        if (width * height > maxSize) {
            // Integer division halves odd sizes downward, so a width of 1081 gives 540. With
            // filtering off, the scaled bitmap uses nearest pixels.
            bitmap = Bitmap.createScaledBitmap(bitmap, width / 2, height / 2,
                    false);
        }
        return bitmap;
    }

    /**
     * 给Bitmap添加水印
     */
    private void addWaterMark(Bitmap mbitmap, String text) {

        // The canvas draws straight into the passed bitmap, so the caller's bitmap is changed.
        Canvas canvas = new Canvas(mbitmap);
        // 获取水印颜色
        int color = this.getResources().getColor(ColorRes2.text_black);
        // 获取水印文字大小
        int fontSize = this.getResources().getDimensionPixelSize(
                DimenRes.text_large);
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setTextSize(fontSize);

        // The text starts a third of the way across, at 360 on a 1080-pixel-wide bitmap, and its
        // baseline sits one font size down so a single line fits at the top.
        int x = mbitmap.getWidth() / 3;// 得到文字所在横坐标
        int y = fontSize;// 得到文字所在纵坐标
        canvas.drawText(text, x, y, paint);
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each lifecycle override here reports the activity's simple class name to the tracing
        // agent before it delegates to super.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // Start and stop go to the agent's application state monitor, which is reached through its
        // singleton instance.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }

    /**
     * Row holder for LabItem. The ReportViewHolder processor binds its five TextViews before
     * setData fills them.
     */
    public static class ReportViewHolder extends G7ViewHolder<LabItem> {

        @ViewBinding(idStr = "cell_lab_report_tv_english_name")
        protected TextView mTVEnglishName;

        @ViewBinding(idStr = "cell_lab_report_tv_chinese_name")
        protected TextView mTVChineseName;

        @ViewBinding(idStr = "cell_lab_report_tv_value")
        protected TextView mTVValue;

        @ViewBinding(idStr = "cell_lab_report_tv_unit")
        protected TextView mTVUnit;

        @ViewBinding(idStr = "cell_lab_report_tv_healthy")
        protected TextView mTVHealthy;

        @Override
        public int getViewLayout(LabItem labItem) {
            return Layout2.cell_lab_report;
        }

        @Override
        protected void setData(Context context, LabItem labItem) {
            mTVEnglishName.setText(labItem.englishName);
            mTVChineseName.setText(labItem.chineseName);
            mTVValue.setText(labItem.value);
            mTVUnit.setText(labItem.unit);
            mTVHealthy.setText(labItem.healthy);

            Resources resources = context.getResources();
            int textBlack = resources.getColor(ColorRes2.text_black);
            int textRed = resources.getColor(ColorRes2.text_red);
            // Only a value equal to 阳性 is shown red; any other value, null included, stays black.
            mTVValue.setTextColor("阳性".equals(labItem.value) ? textRed : textBlack);
            // The healthy column uses the opposite test: it is black only for 正常 or 阴性, so any
            // other text, whether empty or null, is shown red.
            mTVHealthy.setTextColor("正常".equals(labItem.healthy) || "阴性".equals(labItem.healthy) ? textBlack : textRed);
        }
    }

    /**
     * Row holder for Disease, with three looks chosen by id: no id, the "-2" id, and any other id.
     * Only the last of these gets the next arrow.
     */
    public static class DiseaseViewHolder extends G7ViewHolder<Disease> {

        @ViewBinding(idStr = "cell_tv_text")
        protected TextView mTVDiseaseName;

        @Override
        public int getViewLayout(Disease disease) {
            return Layout2.cell_text_item;
        }

        @Override
        protected void setData(Context context, Disease disease) {
            mTVDiseaseName.setText(disease.name);
            // Clears all compound drawables so that a row without an id shows no arrow.
            if ( TextUtils.isEmpty(disease.id)){
                mTVDiseaseName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                return;
            }
            // The "-2" row only gets larger padding, padding_moderate on the sides and margin40
            // above and below; its drawables are left as they are.
            if ("-2".equals(disease.id)){
                Resources res = context.getResources();
                int paddingSize = res.getDimensionPixelSize(DimenRes.padding_moderate);
                int paddingVertical = res.getDimensionPixelSize(DimenRes.margin40);
                mTVDiseaseName.setPadding(paddingSize, paddingVertical, paddingSize, paddingVertical);
                return;
            }
            // Any other non-empty id gets the arrow on the right, matching the rows
            // DiseaseItemClickListener acts on.
            Drawable arrow = context.getResources().getDrawable(Background.next);
            mTVDiseaseName.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
        }

    }
}
