/*
 * Shows the user's favored news as a paged list with pull refresh and load more, each page fetched
 * by FavorDataManager. Tapping an item opens the news detail screen for a result, and any return
 * with that request code reloads the list. Deleting an item toggles its favor state, with the
 * result going to the parent's listener.
 */
package me.garsavio.GarsavioDoctor.Fragment.UserFavors;

import android.content.Intent;
import android.view.View;

import java.util.List;

import me.garsavio.GarsavioDoctor.viewholder.userfavors.FavoredNewsViewHolder;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.fragment.UserFavorsListFragment;
import me.garsavio.media.news.NewsDetailActivity;
import me.garsavio.model.data.usercenter.FavoredNews;
import me.garsavio.model.datamanager.FavorDataManager;
import me.garsavio.model.network.WebOperation;

public class FavoredNewsListFragment extends UserFavorsListFragment<FavoredNews>
{
  /**
   * The same number appears as a literal in viewFavoredItem and onActivityResult; all three must
   * agree.
   */
  public static final int REQUEST_CODE_VIEW = 4096;

  protected void initView(View view)
  {
    super.initView(view);

    setEmptyContent(getString(R.string.my_collect_for_news_empty));
    setEmptyIconRes(-1);
  }

  protected boolean isPullRefreshEnabled()
  {
    return true;
  }

  protected boolean isLoadMoreEnabled() {
    return true;
  }

  protected void viewFavoredItem(FavoredNews favoredNews)
  {
    // A null item is ignored; the news id goes to the detail screen under key "z0".
    if (favoredNews != null)
      startActivityForResult(NV.buildIntent(getActivity(), NewsDetailActivity.class, "z0", Integer.valueOf(favoredNews.getNewsId())), 4096);
  }

  protected void postProcessData(List<?> lst) {
    super.postProcessData(lst);

    // Stamps each item with its list index, e.g. the third item gets position 2; every element is
    // cast to FavoredNews.
    for (int i = 0; i < lst.size(); i++)
      ((FavoredNews)lst.get(i)).position = i;
  }

  protected G7BaseAdapter getListAdapter()
  {
    G7BaseAdapter adapter = new G7BaseAdapter(getActivity());
    adapter.setHolderForObject(FavoredNews.class, FavoredNewsViewHolder.class);
    return adapter;
  }

  protected void deleteFavoredItem(FavoredNews favoredNews)
  {
    // Removal works by toggling the favor of an item already favored, keyed by its news id as
    // text.
    FavorDataManager.getInstance(getActivity()).toggleFavor(String.valueOf(favoredNews.getNewsId()), getOperateFavorListener(), getActivity());
  }

  protected WebOperation getLoadDataWebOperation(int pageNum, int pageSize)
  {
    FavorDataManager manager = FavorDataManager.getInstance(getActivity());
    // The callback is tied to pageNum so the parent can tell which page the response belongs to.
    return manager.fetchRemoteList(pageNum, pageSize, getWebOperationCallback(pageNum), getActivity());
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Reloads whatever the result code, so changes made on the detail screen show up.
    if (requestCode == 4096)
      loadDataList(false, true);
  }
}
