/*
 * Offers a full-screen, two-level choice of doctor specialities drawn from DailyRequestManager's
 * good-at list. The first list shows each DocGoodAt entry. Tapping an entry that has names fills
 * the second list with them. Tapping an entry without names, or any second-level name, closes the
 * popup and passes the chosen string to onKindSelected. That method is empty here, so only a
 * subclass that overrides it receives the choice.
 */
package me.garsavio.askdoc.DoctorService;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.askdoc.AppResourceIds.ColorIds;
import me.garsavio.askdoc.AppResourceIds.IdRes2;
import me.garsavio.askdoc.AppResourceIds.LayoutRes2;
import me.garsavio.askdoc.AppResourceIds.StringRes2;
import me.garsavio.model.dailyreq.DailyRequestManager;
import me.garsavio.model.data.DocGoodAt;

public class KindSelectPopupWindow extends PopupWindow {

    G7BaseAdapter adapter1;
    /**
     * Null until a first-level entry with names is tapped, then replaced with a new adapter on
     * each such tap.
     */
    G7BaseAdapter adapter2;
    private Context context;

    private ListView kind1ListView; // 第一个种类列表
    private ListView kind2ListView; // 第二个种类列表

   /**
    * initView reads the good-at list here, once, into a copy, so later changes to the manager's
    * list do not reach the first list.
    */
   public KindSelectPopupWindow(Context context) {
        super(context);
        this.context = context;
        this.initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(context).inflate(LayoutRes2.view_doc_service_kind, null);
        setContentView(contentView);

        kind1ListView = (ListView) contentView.findViewById(IdRes2.docservice_lv_kind_1);
        kind2ListView = (ListView) contentView.findViewById(IdRes2.docservice_lv_kind_2);

        // The full-screen size means taps outside the two lists land on the content view, whose
        // touch listener below dismisses the popup.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background drawable, even one around a null bitmap, is what lets PopupWindow
        // react to outside touches and the back key on older platform versions.
        Bitmap bm = null;
        setBackgroundDrawable(new BitmapDrawable(context.getResources(), bm));
        setFocusable(true);
        setOutsideTouchable(true);
        getContentView().setFocusable(true);
        getContentView().setFocusableInTouchMode(true);

        getContentView().setOnTouchListener(new PopupDismissTouchListener(this));

        adapter1 = new G7BaseAdapter(context);
        adapter1.addGroup(getKind1Data(), "");
        adapter1.setHolderForObject(DocGoodAt.class, ExpertiseViewHolder.class);
        kind1ListView.setAdapter(adapter1);

        kind1ListView.setOnItemClickListener(new Kind1ItemClickListener());
    }

    protected void onKindSelected(String category) {}

    private List<Object> getKind1Data() {
        List<Object> kindData = new ArrayList<Object>();
        kindData.addAll(DailyRequestManager.getInstance().getDocGoodAtList());
        DocGoodAt docGoodAt = new DocGoodAt();
        docGoodAt.category = context.getString(StringRes2.consultation_doctor_goot_at);
        return kindData;
    }

    /**
     * Returns the nameList of the first entry whose category equals the given one, or an empty
     * list when none does; each entry's category must be non-null because equals is called on it.
     */
    private List<Object> getKind2Data(String category) {
        List<Object> kind2Data = new ArrayList<Object>();
        ArrayList<DocGoodAt> goodAtList = DailyRequestManager.getInstance().getDocGoodAtList();
        for (int i = 0; i < goodAtList.size(); i++) {
            DocGoodAt docGoodAt = goodAtList.get(i);
            // 找到目标数据~
            if (docGoodAt.category.equals(category)) {
                kind2Data.addAll(goodAtList.get(i).nameList);
                break;
            }
        }
        return kind2Data;
    }

    /**
     * Second-level items are Strings from the chosen entry's nameList, so the tapped item is cast
     * to String and reported after the popup closes.
     */
    private final class Kind2ItemClickListener implements AdapterView.OnItemClickListener {

        private Kind2ItemClickListener() {
        }

        @Override
        public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
            KindSelectPopupWindow.this.dismiss();
            String category = (String)parent.getItemAtPosition(position);
            onKindSelected(category);
        }
    }

    /**
     * Keeps the last tapped row so that only one first-level row stays highlighted.
     */
    private final class Kind1ItemClickListener implements AdapterView.OnItemClickListener {

        private View lastSelectedView;

        private Kind1ItemClickListener() {
        }

        @Override
        public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
            if (lastSelectedView != null) {
                // 清除上次选中的状态
                lastSelectedView.setBackgroundColor(0xffffffff);
            }
            itemView.setBackgroundColor(context.getResources().getColor(ColorIds.light_gray));
            lastSelectedView = itemView;

            DocGoodAt docGoodAt = (DocGoodAt) parent.getItemAtPosition(position);
            // A null or empty nameList means there is no second level, and the category itself is
            // the choice: an entry A without names closes the popup and reports A.
            if (docGoodAt.nameList == null || docGoodAt.nameList.isEmpty()) {
                KindSelectPopupWindow.this.dismiss();
                onKindSelected(docGoodAt.category);
            } else {
                // 刷新子列表
                adapter2 = new G7BaseAdapter(context);
                adapter2.setHolderForObject(String.class, ChildExpertiseViewHolder.class);
                adapter2.addGroup(getKind2Data(docGoodAt.category), "");
                kind2ListView.setAdapter(adapter2);
                // The second list is made visible only here, so until the first such tap it keeps
                // the visibility its layout gives it.
                kind2ListView.setVisibility(View.VISIBLE);

                kind2ListView.setOnItemClickListener(new Kind2ItemClickListener());
            }
        }
    }
}
