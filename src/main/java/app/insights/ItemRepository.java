/*
 * Contract to load BannerData lists by id as an RxJava Single, and to save or delete one banner.
 */
package app.insights;

import teasers.BannerData;

import io.reactivex.Single;

import java.util.List;

public interface ItemRepository {
  Single<List<BannerData>> loadItems(String id);

  void saveItem(BannerData banner);

  void deleteItem(BannerData banner);
}
