/*
 * Shows a list of characteristic services on the home screen, with an optional more link. Callers
 * pass a CharacteristicServiceDetail to refreshFragmentUI, which rebuilds the rows from
 * detail.data.hotSaleList using one CharacteristicServiceHolder per item. The bound list and
 * button fields are used directly, so a call only has an effect once the fragment is added and has
 * a view.
 */
package me.garsavio.GarsavioDoctor.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctor.hospital.models.characteristicService.CharacteristicServiceDetail;
import me.garsavio.GarsavioDoctor.hospital.models.characteristicService.CharacteristicServiceHolder;
import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

@ContentView(idStr = "doc_home_characteristic_service_layout")
public class HomeCharacteristicServiceFragment extends CYDoctorFragment {

    @ViewBinding(idStr = "home_characteristic_service_list")
    protected LinearLayout mServiceList;

    @ViewBinding(idStr = "home_characteristic_service_more")
    protected TextView mMoreButton;

    public void refreshFragmentUI(CharacteristicServiceDetail detail) {
        // A call made before the view exists or after detach is dropped rather than queued, so the
        // caller must refresh again later.
        if (isAdded() && detail != null && detail.data != null && getView() != null) {
            try {
                String moreUrl = detail.data.moreHotUrl;
                if (!TextUtils.isEmpty(moreUrl)) {
                    mMoreButton.setVisibility(View.VISIBLE);
                    // The button is shown with a listener only for a non-empty URL; null and ""
                    // both hide it.
                    mMoreButton.setOnClickListener(new SpecialServiceClickListener(this, moreUrl));
                } else {
                    mMoreButton.setVisibility(View.GONE);
                }
                // Clearing first keeps repeated refreshes from stacking duplicate rows.
                mServiceList.removeAllViews();
                for (int i = 0; i < detail.data.hotSaleList.size(); i++) {
                    CharacteristicServiceDetail.HotSaleListItem data = detail.data.hotSaleList.get(i);
                    CharacteristicServiceHolder holder = new CharacteristicServiceHolder();
                    View view = holder.inflateView(getAppContext(), data, null);
                    holder.setData(getActivity(), data);
                    mServiceList.addView(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
