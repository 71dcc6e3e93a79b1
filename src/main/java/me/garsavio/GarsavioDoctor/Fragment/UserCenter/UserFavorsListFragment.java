/*
 * Lists the user's favorites of one type, news or Q&A, chosen by mType. initView builds a
 * FavorListLoader, binds an adapter whose holder class matches the type, and starts loading. A tap
 * opens the matching detail screen, and a long press opens a delete-confirm dialog whose
 * FavorDeleteConfirmListener removes the favorite. mListener reloads the list once that succeeds,
 * and later resumes reload it as well.
 */
package me.garsavio.GarsavioDoctor.Fragment.UserCenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import me.garsavio.GarsavioDoctor.data.UserFavor;
import me.garsavio.GarsavioDoctor.favor.FavorListLoader;
import me.garsavio.GarsavioDoctor.viewholder.NewsViewHolder;
import me.garsavio.GarsavioDoctor.viewholder.QaViewHolder;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.OthersProblemDetailActivity;
import me.garsavio.base.fragment.Data4G7ListModelFragment;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.media.news.NewsDetailActivity;
import me.garsavio.model.DataModel;
import me.garsavio.model.datamanager.FavoriteManager;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.statistic.util.Utility;
import me.garsavio.widget.dialog.ChoiceDialogFragment;

public class UserFavorsListFragment extends Data4G7ListModelFragment
  implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, DataModel.ModelStatusListener
{
  public static final String TYPE_NEWS = "news";
  public static final String TYPE_QA = "qa";

  @IntentArgs(key="z4")
  protected String mType = "news";

  /**
   * Stays true until the first onResume, so that pass skips a reload because initView has already
   * started a load.
   */
  private boolean mIsFist = true;

  /**
   * One listener per fragment, handed to the news or Q&A favorite manager by
   * FavorDeleteConfirmListener, so delete results come back here.
   */
  FavoriteManager.FavoriteListener mListener = new me.garsavio.GarsavioDoctor.Fragment.UserCenter.FavorResultListener(this);

  protected void initView(View fragmentRootView)
  {
    super.initView(fragmentRootView);

    // The loader also receives mType, so the fetched data and the holder chosen below agree on the
    // type.
    FavorListLoader loader = new FavorListLoader(getActivity(), this.mType);
    setModel(loader);
    me.garsavio.G7Annotation.Adapter.G7BaseAdapter adapter = new me.garsavio.G7Annotation.Adapter.G7BaseAdapter(getActivity());
    // Any mType other than "news" falls to QaViewHolder, the same split used on item click and
    // delete.
    if (TextUtils.equals(this.mType, "news"))
    {
      adapter.setHolderForObject(me.garsavio.GarsavioDoctor.data.UserFavor.class,me.garsavio.GarsavioDoctor.viewholder.NewsViewHolder.class);
    }
    else
    {
      adapter.setHolderForObject(me.garsavio.GarsavioDoctor.data.UserFavor.class, me.garsavio.GarsavioDoctor.viewholder.QaViewHolder.class);
    }
    setListAdapter(adapter);

    getListView().setOnItemClickListener(this);
    getListView().setOnItemLongClickListener(this);

    // The listener is registered before loadData so that status changes raised by this first load
    // are not missed.
    loader.setOnModelStatusChangedListener(this);
    loader.loadData();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    NBSEventTraceEngine.onItemClickEnter(view, position, this);
    UserFavor NewsAndQaFavor = (UserFavor)parent.getItemAtPosition(position);
    if (TextUtils.equals(this.mType, "news"))
    {
      // The news detail gets the id parsed to an int by Utility.parseInt under key "z0", while the
      // Q&A branch keeps it a string.
      me.garsavio.G7Annotation.Navigator.NV.o(getActivity(), me.garsavio.media.news.NewsDetailActivity.class, "z0",me.garsavio.statistic.util.Utility.parseInt(NewsAndQaFavor.mId));
      me.garsavio.model.utils.EventLogger.getInstance(getAppContext()).addEvent("FavoriteList", "click_position", "科普");
      // Each branch closes the trace opened by onItemClickEnter, so any new branch must do the
      // same.
      NBSEventTraceEngine.onItemClickExit();
    }
    else
    {
      // Q&A detail receives the raw string id, launched with FLAG_ACTIVITY_REORDER_TO_FRONT.
      me.garsavio.G7Annotation.Navigator.NV.of(getActivity(), Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, me.garsavio.askdoc.DoctorService.AskDoctor.OthersProblemDetailActivity.class, "f1", NewsAndQaFavor.mId);
      me.garsavio.model.utils.EventLogger.getInstance(getAppContext()).addEvent("FavoriteList", "click_position", "QA");
      NBSEventTraceEngine.onItemClickExit();
    }
  }

  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    boolean result = false;
    // A null or non-UserFavor row returns false and leaves the long press unconsumed. Returning
    // true stops a normal click from also firing.
    Object item = getListView().getItemAtPosition(position);
    if ((item != null) && ((item instanceof UserFavor)))
    {
      deleteItem((UserFavor)item);
      result = true;
    }
    return result;
  }

  private void deleteItem(UserFavor item)
  {
    ChoiceDialogFragment dialog = new ChoiceDialogFragment();
    // Button id 0 is what FavorDeleteConfirmListener tests for. The dialog is passed into its own
    // listener so that other buttons can dismiss it.
    dialog.setTitle(getString(R.string.favor_delete_title)).addButton(0, getString(R.string.myservice_delete_doctor_confirm)).setOnButtonClickListener(new FavorDeleteConfirmListener(this, item, dialog));
    Bundle args = new Bundle();
    args.putInt("hp10", Gravity.CENTER);
    args.putInt("hp11", R.style.cyDialogTheme);
    dialog.setArguments(args);
    dialog.show(getFragmentManager(), "");
  }

  public void onResume() {
    super.onResume();
    // On the first resume mIsFist is true, so there is no reload and the flag becomes false. Every
    // later resume reloads the list.
    if (!this.mIsFist)
    {
      reload();
    }
    this.mIsFist = false;
  }
}
