/*
 * Lets the user search places by keyword and returns the chosen one to the calling screen. Every
 * edit, or the keyboard's search key, builds a fresh first-page POI query of 20 items in cityName
 * and runs it asynchronously. onPoiSearched keeps only the response to the latest query and swaps
 * its items into historyList. Before any search, historyList holds up to ten earlier picks, read
 * as JSON from the cache key "serachCity", and one adapter listener handles a tap on either kind
 * of entry. cityName comes from reverse geocoding the app's last known position, or from a fixed
 * default when there is none.
 */
package com.melveren.yongche;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.jaeger.library.StatusBarUtil;
import com.melveren.yongche.adapter.PoiItemAdapter;
import com.melveren.yongche.adapter.SuggestionCityAdapter;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.log.ExceptionLogger;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.callback.TransformCallback;
import com.melveren.yongche.common.utils.Utils;
import com.melveren.yongche.model.cache.MyCache;
import com.melveren.yongche.model.response.ResponseSearchHistory;
import com.melveren.yongche.tools.AppUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * The lint check is silenced because the search field gets an OnTouchListener that never calls
 * performClick.
 */
@SuppressLint("ClickableViewAccessibility")
public class PoiKeywordSearchActivity extends BaseActivity implements
		View.OnClickListener, Inputtips.InputtipsListener, PoiSearch.OnPoiSearchListener {
	private EditText searchInput;
	private TextView cancelView;
	private TextView clearHistoryButton;
	private ListView resultListView;
	private TextView tipView;
	private PoiResult poiResult;
	/**
	 * The most recent query; onPoiSearched compares each response's query with it so that answers
	 * to older keystrokes are dropped.
	 */
	private PoiSearch.Query query;//封装查询条件
	private PoiSearch poiSearch;//用于POI查询：包含周边搜索、关键字搜索和ID搜索
	/**
	 * Backs historyAdapter for both the cached history and live search results; each successful
	 * search replaces its contents.
	 */
	private ArrayList<ResponseSearchHistory> historyList;
	private ArrayList<SuggestionCity> suggestionList;
	
	private PoiItemAdapter historyAdapter;
	private SuggestionCityAdapter  suggestionAdapter;

	/**
	 * Every search resets this to 0, so only the first page is ever requested.
	 */
	private int pageNum = 0;
	/**
	 * Empty until reverse geocoding answers, so a search made before then carries an empty city.
	 */
	private String cityName= "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_poikeywordsearch);
		StatusBarUtil.setTransparent(this);
		Utils.setStatusTextColor(true, this);
		initView();
		initData();
		initEvent();
	}

	public void initView() {
		resultListView = (ListView) findViewById(R.id.xListView);
		searchInput = (EditText) findViewById(R.id.keyword);
		cancelView = (TextView) findViewById(R.id.quxiao);
		tipView = (TextView) findViewById(R.id.tishi);
		clearHistoryButton = (TextView) findViewById(R.id.clear_search_history_btn);
	}

	public void initData() {
		// Kept final so the item listener can put the chosen entry on the same intent that started
		// this screen and hand it back.
		final Intent intent = getIntent();
		LatLng myLatLng = MainAppcation.getInstance().getMyLatLng();

		if (myLatLng != null){
			GeocodeSearch geoSearch = new GeocodeSearch(this);
			LatLonPoint mLatLnpoint = new LatLonPoint(myLatLng.latitude, myLatLng.longitude);//经纬度
			//逆地理编码查询条件，第一个参数表示一个Latlng，第二个参数表示范围多少米
			RegeocodeQuery query = new RegeocodeQuery(mLatLnpoint,200, GeocodeSearch.AMAP);
			geoSearch.getFromLocationAsyn(query);//设置异步逆地理编码请求
			//设置地理编码搜索监听器
			geoSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
				@Override
				public void onRegeocodeSearched(RegeocodeResult result, int rCode) {  //逆地理编码
					// Only code 1000 with a non-null result updates cityName; any other answer
					// leaves the previous value.
					if (rCode == 1000) {
						if (result != null){
							String city = result.getRegeocodeAddress().getCity();
							cityName = city;
						}
					}
				}

				@Override
				public void onGeocodeSearched(GeocodeResult result, int rCode) {//地理编码

				}
			});
		} else {
			// With no known position a fixed city name is used and no geocoding runs.
			cityName = "郑州市";
		}

		//历史搜索集合
		historyList = new ArrayList<>();
		//搜索城市建议集合
		suggestionList = new ArrayList<>();

		// The same adapter and item layout show both the cached history and live results.
		historyAdapter = new PoiItemAdapter(historyList, this, R.layout.item_poikeysearch);
		resultListView.setAdapter(historyAdapter);
		//设置listview列表选中监听
		historyAdapter.setItemListener(new TransformCallback() {
			@Override
			public Object transform(Object data) {
				// Tapping an entry returns it under the extra "bean" with result code 4, then
				// moves it to the front of the cached history.
				final ResponseSearchHistory item = (ResponseSearchHistory) data;
				intent.putExtra("bean", item);
				PoiKeywordSearchActivity.this.setResult(4, intent);
				//结束当前的activity
				PoiKeywordSearchActivity.this.finish();

				// finish() only schedules the close, so the history update below still runs.
				try {
					//缓存历史搜索,暂时默认十条
					ArrayList<ResponseSearchHistory> historyList1 = new ArrayList<>();
					String s = MyCache.getMyCache().getCache("serachCity");

					if(s != null && !s.equals("")){
						historyList1.addAll(JSON.parseArray(s, ResponseSearchHistory.class));
						int position = -1;
						// Entries are matched by title only; e.g. cached [A, B, C] and a tap on B
						// give [B, A, C].
						for (int i = 0, len = historyList1.size(); i < len; i++) {
							if(historyList1.get(i).title.equals(item.title)){
								position = i;
								break;
							}
						}
						if(position != -1)
							historyList1.remove(position);//如果有重复的值先删除该item
						historyList1.add(0, item);//在头部插入一条数据

						// Inserting at the front can make the list 11 long; dropping index 10
						// removes the oldest entry and keeps ten.
						if(historyList1.size() > 10){//最多保存十条
							historyList1.remove(10);
						}
					}else{
						// With no cached history the list starts with just this item.
						historyList1.add(item);
					}
					if (historyList1.size() != 0)
						MyCache.getMyCache().putCache("serachCity",JSON.toJSONString(historyList1));
				}catch (Exception ex){
					// A parse or cache failure is logged and only skips the history update; the
					// result was already set.
					ExceptionLogger.logException(ex);
				}
				return null;
			}
		});

		suggestionAdapter = new SuggestionCityAdapter(suggestionList, this, R.layout.item_listactivity);
		suggestionAdapter.setItemListener(new TransformCallback() {
			@Override
			public Object transform(Object data) {
				final SuggestionCity sc = (SuggestionCity) data;
				// Picking a suggested city reruns the current keyword in that city from page 0;
				// unlike the search key, it shows no loading indicator.
				pageNum = 0;
				PoiKeywordSearchActivity.this.cityName = sc.getCityName();
				//重新查询
				query = new PoiSearch.Query(searchInput.getText().toString(), "", cityName);
				// 设置每页最多返回多少条poiitem
				query.setPageSize(20);
				// 设置查第一页
				query.setPageNum(pageNum);
				poiSearch = new PoiSearch(PoiKeywordSearchActivity.this, query);
				poiSearch.setOnPoiSearchListener(PoiKeywordSearchActivity.this);
				poiSearch.searchPOIAsyn();
				return null;
			}
		});
		//获取缓存历史搜索
		String s = MyCache.getMyCache().getCache("serachCity");
		// A missing or empty cache leaves the list empty.
		if(s != null && !s.equals("")){
			historyList.addAll(JSON.parseArray(s, ResponseSearchHistory.class));
		}

		// Both views start hidden; the clear button shows only when cached history exists, and the
		// tip view stays hidden either way.
		clearHistoryButton.setVisibility(View.GONE);
		tipView.setVisibility(View.GONE);
		if(historyList.size() > 0){
			clearHistoryButton.setVisibility(View.VISIBLE);
			tipView.setVisibility(View.GONE);
			historyAdapter.notifyDataSetChanged();
		}
	}

	public void initEvent() {
		cancelView.setOnClickListener(this);
		clearHistoryButton.setOnClickListener(this);

		searchInput.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				//是否有图标
				Drawable drawable = searchInput.getCompoundDrawables()[2];
				//如果右边没有图片，不再处理
				if (drawable == null)
					return false;
				if (event.getAction() != MotionEvent.ACTION_UP)
					return false;
				// A release within the icon's width of the right padding clears the text. E.g.
				// with width 600, right padding 20 and an icon 40 wide, any x above 540 clears it.
				// Clearing fires onTextChanged, which starts a new search for the empty text, and
				// returning false lets the field still handle the touch.
				if (event.getX() > searchInput.getWidth()
						- searchInput.getPaddingRight()
						- drawable.getIntrinsicWidth()){
					searchInput.setText("");
				}
				return false;
			}
		});

		searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				//点击键盘上的搜索键
				if(actionId == EditorInfo.IME_ACTION_SEARCH){
					pageNum = 0;
					//重新查询
					query = new PoiSearch.Query(searchInput.getText().toString(), "", cityName);
					// 设置每页最多返回多少条poiitem
					query.setPageSize(20);
					// 设置查第一页
					query.setPageNum(pageNum);
					poiSearch = new PoiSearch(PoiKeywordSearchActivity.this, query);
					poiSearch.setOnPoiSearchListener(PoiKeywordSearchActivity.this);
					poiSearch.searchPOIAsyn();
					showLoading();
				}
				return false;
			}
		});

		searchInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				//重新查询
				pageNum = 0;
				//重新查询
				query = new PoiSearch.Query(searchInput.getText().toString(), "", cityName);
				// 设置每页最多返回多少条poiitem
				query.setPageSize(20);
				// 设置查第一页
				query.setPageNum(pageNum);
				poiSearch = new PoiSearch(PoiKeywordSearchActivity.this, query);
				poiSearch.setOnPoiSearchListener(PoiKeywordSearchActivity.this);
				poiSearch.searchPOIAsyn();
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	public void onGetInputtips(List<Tip> tipList, int rCode) {
	}

	/**
	 * POI信息查询回调方法
	 */
	@Override
	public void onPoiSearched(PoiResult result, int rcode) {
		// Loading is hidden for every response, including stale and failed ones.
		hideLoading();
		if (rcode == AMapException.CODE_AMAP_SUCCESS) {//返回成功
			if (result != null && result.getQuery() != null) {// 搜索poi的结果
				// Responses to superseded queries stop here.
				if (result.getQuery().equals(query)) {// 是否是同一条
					poiResult = result;
					List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
					List<SuggestionCity> suggestionCities = poiResult.getSearchSuggestionCitys(); // 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息
					if (poiItems != null && poiItems.size() > 0) {
						historyList.clear();
						clearHistoryButton.setVisibility(View.GONE);
						tipView.setVisibility(View.GONE);
						// Items are converted by a JSON round trip, so ResponseSearchHistory
						// fields are filled by matching property names; the results then replace
						// the history in the list.
						String jsonString = JSON.toJSONString(poiItems);
						ArrayList<ResponseSearchHistory> dataBeen = (ArrayList<ResponseSearchHistory>) JSON.parseArray(jsonString, ResponseSearchHistory.class);
						historyList.addAll(dataBeen);
						resultListView.setAdapter(historyAdapter);
						historyAdapter.notifyDataSetChanged();
					}else if (suggestionCities != null && suggestionCities.size() > 0) {//如果没有搜索到特定的，将返回关键字城市所在的城市列表
						clearHistoryButton.setVisibility(View.GONE);
						tipView.setVisibility(View.GONE);
						suggestionList.clear();
						suggestionList.addAll(suggestionCities);
						AppUtils2.showToast("暂无地址信息");
					} else {
						AppUtils2.showToast("暂无地址信息");
					}
				}
			}
		}
	}

	@Override
	public void onPoiItemSearched(PoiItem item, int rcode) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.quxiao: {//返回上一个界面
			finish();
			break;
		}
		case R.id.clear_search_history_btn: {//清除搜索历史
			// Clears the cached history as well as the list on screen.
			MyCache.getMyCache().removeCache("serachCity");
			historyList.clear();
			historyAdapter.notifyDataSetChanged();
			tipView.setVisibility(View.GONE);
			clearHistoryButton.setVisibility(View.GONE);
			break;
		}

		}
	}

}
