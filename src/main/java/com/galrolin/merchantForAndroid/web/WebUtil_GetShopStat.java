/*
 * Requests shop statistics from the /stat/shop endpoint and turns the JSON reply into a
 * StatShop_Data holding one map per row, one chart entry per distinct pay type, a row count and a
 * totals map. The short getShopStat overloads fill -1 or null for the values they lack and
 * delegate to the six-argument form, while the seven- and eight-argument forms also send paging
 * values. Each full overload builds a sorted query map, leaves out -1 and empty values, and hands
 * RequestUtils an anonymous callback. That callback reports to the Interface_GetShopStat listener
 * given to the constructor, with either the parsed data or an error message.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;
import android.text.TextUtils;

import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.ChartTransEntity;
import com.galrolin.merchantForAndroid.entity.StatShop_Data;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetShopStat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 
 * 
 * 店铺统计
 * 
 * 
 */
public class WebUtil_GetShopStat {
	/**
	 * Built once in the constructor from the caller's Context and reused for every request this
	 * instance sends.
	 */
	private RequestUtils requestUtils;
	/**
	 * Receives every result; it is called only from the request callbacks, never directly by the
	 * getShopStat methods.
	 */
	private Interface_GetShopStat interface_GetShopStat;

	/**
	 * The listener passed here gets the outcome of every call made on this object, so one instance
	 * serves one screen's listener.
	 */
	public WebUtil_GetShopStat(Context context,
			Interface_GetShopStat interface_GetShopStat) {
		this.interface_GetShopStat = interface_GetShopStat;
		requestUtils = new RequestUtils(context);
	}

	/**
	 * Relative-period query: start and end are passed as -1, so only time_skip, skip_type, sort
	 * and trans reach the request, and only when they are set.
	 */
	public void getShopStat(int time_skip, String skip_type, String sort,
			String trans) {
		getShopStat(time_skip, skip_type, -1, -1, sort, trans);
	}

	/**
	 * Absolute time-range query: time_skip -1 and null skip_type and sort leave only start, end
	 * and a non-empty trans in the query.
	 */
	public void getShopStat(long start, long end, String trans) {
		getShopStat(-1, null, start, end, null, trans);
	}

	/**
	 * Query with no time filter: every time value is -1 or null, so getShopStat("x", "") sends
	 * only sort=x, because the empty trans is dropped.
	 */
	public void getShopStat(String sort, String trans) {
		getShopStat(-1, null, -1, -1, sort, trans);
	}

	/**
	 * 值为 -1 或空的参数不提交。
	 * 
	 * @param start
	 *            开始时间戳 传入－1忽略此值
	 * @param end
	 *            结束时间戳 传入－1忽略此值
	 */
	public void getShopStat(int time_skip, String skip_type, long start,
			long end, String sort, String trans) {
		// A TreeMap keeps the query keys in alphabetical order, so a call with every value set
		// yields end, skip_type, sort, start, time_skip, trans in that order.
		TreeMap<String, Object> map = new TreeMap<>();
		// Only -1 means absent; 0 or any other negative value is still sent.
		if (time_skip != -1) {
			map.put("time_skip", time_skip);
		}
		// TextUtils.isEmpty treats both null and "" as absent, so either one omits the parameter.
		if (!TextUtils.isEmpty(skip_type)) {
			map.put("skip_type", skip_type);
		}

		// The long comparison with -1 also matches the -1 int literal passed by the shorter
		// overloads, because it widens to -1L.
		if (start != -1) {
			map.put("start", start);
		}
		if (end != -1) {
			map.put("end", end);
		}
		if (!TextUtils.isEmpty(sort)) {
			map.put("sort", sort);
		}
		if (!TextUtils.isEmpty(trans)) {
			map.put("trans", trans);

		}

		// The listener hears the outcome only through this callback; getShopStat itself returns
		// nothing.
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET,
				"https://api.merchant.example:1442", "/stat/shop", map, 0,
				new SYRequestCallback() {

					@Override
					public void onSuccess(BaseBack back) {

						// Filled step by step and passed to the listener only after every part of
						// the reply has parsed.
						StatShop_Data statShop_Data = new StatShop_Data();

						// Chart entries gathered across all rows of this reply, at most one per
						// distinct pay-type key.
						List<ChartTransEntity> chartTransEntities = new ArrayList<>();

						// Records each pay-type key already added, wrapped in commas: after keys a
						// and b it reads ",a,,b,". The commas stop a short key from matching
						// inside a longer one.
						StringBuffer sb = new StringBuffer();

						try {
							// back.data must be a JSON object with list, num and total;
							// getJSONArray, getInt and getJSONObject throw JSONException when one
							// is missing, which sends control to the catch below.
							JSONObject jsonObject = new JSONObject(
									back.data);
							List<Map<String, Object>> list = new ArrayList<>();
							JSONArray jsonArray = jsonObject
									.getJSONArray("list");

							// Each array element becomes one map in list, in array order, and is
							// added even if it ends up empty.
							for (int i = 0; i < jsonArray.length(); i++) {
								Map<String, Object> listMap = new HashMap<String, Object>();
								JSONObject object = jsonArray.getJSONObject(i);
								for (Iterator iterator = object.keys(); iterator
										.hasNext();) {
									String key = (String) iterator.next();
									// These three keys skip the numeric conversion: paytype feeds
									// the chart entries, and the two @ keys are copied as they
									// are.
									if ("paytype".equals(key)
											|| "@groupkey".equals(key)
											|| "@index".equals(key)) {
										if ("paytype".equals(key)) {

											// The paytype value is re-parsed from its string form,
											// so it must itself be a JSON object keyed by pay-type
											// name.
											JSONObject paytypeJsonObj = new JSONObject(
													object.get(key).toString());
											// Reassigned for every pay-type key, so each key
											// builds a fresh entity before the duplicate check
											// decides whether to keep it.
											ChartTransEntity chartTransEntity = null;
											for (Iterator iterator1 = paytypeJsonObj
													.keys(); iterator1
												.hasNext();) {

												String paytypeKey = (String) iterator1
														.next();

												// paytype_arrears holds a bare number, so its value
												// is parsed directly and its label is fixed. Every
												// other key holds an object read for amount, id and
												// name.
												if (paytypeKey
														.equals("paytype_arrears")) {
													chartTransEntity = new ChartTransEntity();
													chartTransEntity
															.setFiledTag(paytypeKey);
													chartTransEntity
															.setValue(Long
																	.parseLong(paytypeJsonObj
																			.get(paytypeKey)
																			.toString()));
													chartTransEntity
															.setLabal("赊账");

												} else {
													chartTransEntity = new ChartTransEntity();
													JSONObject resultJsonObject = new JSONObject(
															paytypeJsonObj.get(
																	paytypeKey)
																	.toString());
													// Fields are read in whatever order keys() returns.
													// setFiledTag runs only when an id field is present,
													// and amount must be an integer string such as
													// "1250", because Long.parseLong rejects "12.50".
													for (Iterator resultIterator = resultJsonObject
															.keys(); resultIterator
														.hasNext();) {
														String resultKey = (String) resultIterator
																.next();
														if (resultKey
																.equals("amount")) {
															chartTransEntity
																	.setValue(Long.parseLong(resultJsonObject
																			.get(resultKey)
																			.toString()));

														} else if (resultKey
																.equals("id")) {
															chartTransEntity
																	.setFiledTag(paytypeKey);
														} else if (resultKey
																.equals("name")) {
															chartTransEntity
																	.setLabal(resultJsonObject
																			.get("name")
																			.toString());
														}
													}
												}

												// 检查是否含有该paytype
												if (sb.indexOf("," + paytypeKey + ",") == -1) {
													// Only the first entity per key is kept: if rows 1
													// and 2 both carry paytype_cash, the one built from
													// row 2 is dropped and its amount is not added
													// anywhere.
													sb.append("," + paytypeKey + ",");
													chartTransEntities
															.add(chartTransEntity);
												}
											}

										} else {

											// @groupkey and @index keep their raw JSON value,
											// whether string or number, instead of being turned
											// into a Double.
											listMap.put(key, object.get(key));

										}

									} else {
										// Values whose text is empty are skipped, so a row may
										// lack keys that other rows have. Every remaining value
										// must parse as a double.
										if (!TextUtils.isEmpty(object.get(key)
												.toString())) {

											// Every "%2e" in a key is turned back into a dot, so
											// "sale%2eamount" is stored as "sale.amount".
											if (key.contains("%2e")) {
												String newKey = key.replace(
														"%2e", ".");
												listMap.put(
														newKey,
														Double.parseDouble(object
																.get(key)
																.toString()));
											} else {
												listMap.put(
														key,
														Double.parseDouble(object
																.get(key)
																.toString()));
											}

										}
									}
								}
								list.add(listMap);
							}
							// Set before num and total are read; if those later reads throw, this
							// object is dropped rather than delivered.
							statShop_Data.setList(list);
							statShop_Data.setChartTransEntities(chartTransEntities);
							// num is read from the top level of the reply and is not derived from
							// the size of list.
							statShop_Data.setNum(jsonObject.getInt("num"));
							// Totals use a TreeMap, so their keys come out sorted, unlike the
							// HashMap used for each row.
							TreeMap<String, Object> totalMap = new TreeMap<>();
							JSONObject jTOjsonObject = jsonObject
									.getJSONObject("total");

							Iterator totalIterator = jTOjsonObject.keys();

							while (totalIterator.hasNext()) {

								String key = (String) totalIterator.next();
								if ("paytype".equals(key)
										|| "@groupkey".equals(key)
										|| "@index".equals(key)) {
									// Unlike in rows, a paytype here is stored raw and produces no
									// chart entries.
									totalMap.put(key, jTOjsonObject.get(key));
								} else {
									if (!TextUtils.isEmpty(jTOjsonObject.get(
											key).toString())) {
										if (key.contains("%2e")) {
											String newKey = key.replace("%2e",
													".");
											totalMap.put(newKey, Double
													.parseDouble(jTOjsonObject
															.get(key)
															.toString()));
										} else {
											totalMap.put(key, Double
													.parseDouble(jTOjsonObject
															.get(key)
															.toString()));
										}
									}

								}
							}

							statShop_Data.setTotalMap(totalMap);

						} catch (JSONException e) {
							// On a JSONException the listener gets the generic data-analysis
							// message, and the return stops onGetShopStatSuccee from also being
							// called with half-filled data.
							interface_GetShopStat
									.onGetShopStatFailed(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
							e.printStackTrace();
							return;

						}

						// Reached only when every read in the try block succeeded.
						interface_GetShopStat
								.onGetShopStatSuccee(statShop_Data);
					}

					@Override
					public void onFailure(ResponseError error) {
						// Request-level errors pass the ResponseError message straight through to
						// the same failure method used for parse errors.
						interface_GetShopStat
								.onGetShopStatFailed(error.errorMessage);

					}
				});

	}

	/**
	 * @param start
	 *            开始时间戳 传入－1忽略此值
	 * @param end
	 *            结束时间戳 传入－1忽略此值
	 * @param limit
	 *            分页数量
	 * @param skip
	 *            跳过数据
	 */
	public void getShopStat(int time_skip, String skip_type, long start,
			long end, int limit, int skip, String trans, String sort) {
		// Builds the query like the six-argument overload, except that limit and skip are sent
		// unconditionally. Note that trans comes before sort in this parameter list, the reverse
		// of the six-argument form.
		TreeMap<String, Object> map = new TreeMap<>();
		if (time_skip != -1) {
			map.put("time_skip", time_skip);
		}
		if (!TextUtils.isEmpty(skip_type)) {
			map.put("skip_type", skip_type);
		}

		if (start != -1) {
			map.put("start", start);
		}
		if (end != -1) {
			map.put("end", end);
		}

		// Paging values have no -1 check: with limit 20 and skip 40 the query asks for 20 rows
		// after the first 40.
		map.put("limit", limit);
		map.put("skip", skip);
		if (!TextUtils.isEmpty(trans)) {
			map.put("trans", trans);

		}
		if (!TextUtils.isEmpty(sort)) {
			map.put("sort", sort);
		}

		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET,
				"https://api.merchant.example:1442", "/stat/shop", map, 0,
				new SYRequestCallback() {

					@Override
					public void onSuccess(BaseBack back) {

						StatShop_Data statShop_Data = new StatShop_Data();

						List<ChartTransEntity> chartTransEntities = new ArrayList<>();

						// Created per reply, so pay-type deduplication covers only the rows of
						// this one page.
						StringBuffer sb = new StringBuffer();

						try {
							// Parsing from here to the totals matches the six-argument overload's
							// callback, so a change to the reply format must be made in each
							// overload's copy.
							JSONObject jsonObject = new JSONObject(
									back.data);
							List<Map<String, Object>> list = new ArrayList<>();
							JSONArray jsonArray = jsonObject
									.getJSONArray("list");

							for (int i = 0; i < jsonArray.length(); i++) {
								Map<String, Object> listMap = new HashMap<String, Object>();
								JSONObject object = jsonArray.getJSONObject(i);
								for (Iterator iterator = object.keys(); iterator
										.hasNext();) {
									String key = (String) iterator.next();
									if ("paytype".equals(key)
											|| "@groupkey".equals(key)
											|| "@index".equals(key)) {
										if ("paytype".equals(key)) {

											JSONObject paytypeJsonObj = new JSONObject(
													object.get(key).toString());
											ChartTransEntity chartTransEntity = null;
											for (Iterator iterator1 = paytypeJsonObj
													.keys(); iterator1
												.hasNext();) {

												String paytypeKey = (String) iterator1
														.next();

												if (paytypeKey
														.equals("paytype_arrears")) {
													chartTransEntity = new ChartTransEntity();
													chartTransEntity
															.setFiledTag(paytypeKey);
													chartTransEntity
															.setValue(Long
																	.parseLong(paytypeJsonObj
																			.get(paytypeKey)
																			.toString()));
													chartTransEntity
															.setLabal("赊账");

												} else {
													chartTransEntity = new ChartTransEntity();
													JSONObject resultJsonObject = new JSONObject(
															paytypeJsonObj.get(
																	paytypeKey)
																	.toString());
													for (Iterator resultIterator = resultJsonObject
															.keys(); resultIterator
														.hasNext();) {
														String resultKey = (String) resultIterator
																.next();
														if (resultKey
																.equals("amount")) {
															chartTransEntity
																	.setValue(Long.parseLong(resultJsonObject
																			.get(resultKey)
																			.toString()));

														} else if (resultKey
																.equals("id")) {
															chartTransEntity
																	.setFiledTag(paytypeKey);
														} else if (resultKey
																.equals("name")) {
															chartTransEntity
																	.setLabal(resultJsonObject
																			.get("name")
																			.toString());
														}
													}
												}

												// 检查是否含有该paytype
												if (sb.indexOf("," + paytypeKey + ",") == -1) {
													sb.append("," + paytypeKey + ",");
													chartTransEntities
															.add(chartTransEntity);
												}
											}

										} else {

											listMap.put(key, object.get(key));

										}

									} else {
										if (!TextUtils.isEmpty(object.get(key)
												.toString())) {

											if (key.contains("%2e")) {
												String newKey = key.replace(
														"%2e", ".");
												listMap.put(
														newKey,
														Double.parseDouble(object
																.get(key)
																.toString()));
											} else {
												listMap.put(
														key,
														Double.parseDouble(object
																.get(key)
																.toString()));
											}

										}
									}
								}
								list.add(listMap);
							}
							statShop_Data.setList(list);
							statShop_Data.setChartTransEntities(chartTransEntities);
							// num comes from the reply, not from limit, skip or the number of rows
							// on this page.
							statShop_Data.setNum(jsonObject.getInt("num"));
							TreeMap<String, Object> totalMap = new TreeMap<>();
							JSONObject jTOjsonObject = jsonObject
									.getJSONObject("total");

							Iterator totalIterator = jTOjsonObject.keys();

							while (totalIterator.hasNext()) {

								String key = (String) totalIterator.next();
								if ("paytype".equals(key)
										|| "@groupkey".equals(key)
										|| "@index".equals(key)) {
									totalMap.put(key, jTOjsonObject.get(key));
								} else {
									if (!TextUtils.isEmpty(jTOjsonObject.get(
											key).toString())) {
										if (key.contains("%2e")) {
											String newKey = key.replace("%2e",
													".");
											totalMap.put(newKey, Double
													.parseDouble(jTOjsonObject
															.get(key)
															.toString()));
										} else {
											totalMap.put(key, Double
													.parseDouble(jTOjsonObject
															.get(key)
															.toString()));
										}
									}

								}
							}

							statShop_Data.setTotalMap(totalMap);

						} catch (JSONException e) {

							// Parse failures reach the same listener method as network failures,
							// so the listener can tell them apart only by message.
							interface_GetShopStat
									.onGetShopStatFailed(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
							e.printStackTrace();
							return;

						}
						interface_GetShopStat
								.onGetShopStatSuccee(statShop_Data);

					}

					@Override
					public void onFailure(ResponseError error) {
						interface_GetShopStat
								.onGetShopStatFailed(error.errorMessage);

					}
				});

	}

	/**
	 * @param start
	 *            开始时间戳 传入－1忽略此值
	 * @param end
	 *            结束时间戳 传入－1忽略此值
	 * @param limit
	 *            分页数量
	 * @param skip
	 *            跳过数据
	 */
	public void getShopStat(int time_skip, String skip_type, long start,
			long end, int limit, int skip, String sort) {
		// Same as the eight-argument overload but without trans, so this form never sends a trans
		// parameter.
		TreeMap<String, Object> map = new TreeMap<>();
		if (time_skip != -1) {
			map.put("time_skip", time_skip);
		}
		if (!TextUtils.isEmpty(skip_type)) {
			map.put("skip_type", skip_type);
		}

		if (start != -1) {
			map.put("start", start);
		}
		if (end != -1) {
			map.put("end", end);
		}

		// As in the eight-argument form, limit and skip are sent even when they are -1.
		map.put("limit", limit);
		map.put("skip", skip);
		if (!TextUtils.isEmpty(sort)) {
			map.put("sort", sort);
		}

		// Same endpoint and callback contract as the other overloads; only the query differs.
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET,
				"https://api.merchant.example:1442", "/stat/shop", map, 0,
				new SYRequestCallback() {

					@Override
					public void onSuccess(BaseBack back) {

						StatShop_Data statShop_Data = new StatShop_Data();

						List<ChartTransEntity> chartTransEntities = new ArrayList<>();

						// Fresh per reply, as in the other callbacks, so a key already seen on an
						// earlier page is listed again here.
						StringBuffer sb = new StringBuffer();

						try {
							JSONObject jsonObject = new JSONObject(
									back.data);
							List<Map<String, Object>> list = new ArrayList<>();
							JSONArray jsonArray = jsonObject
									.getJSONArray("list");

							for (int i = 0; i < jsonArray.length(); i++) {
								Map<String, Object> listMap = new HashMap<String, Object>();
								JSONObject object = jsonArray.getJSONObject(i);
								for (Iterator iterator = object.keys(); iterator
										.hasNext();) {
									String key = (String) iterator.next();
									if ("paytype".equals(key)
											|| "@groupkey".equals(key)
											|| "@index".equals(key)) {
										if ("paytype".equals(key)) {

											JSONObject paytypeJsonObj = new JSONObject(
													object.get(key).toString());
											ChartTransEntity chartTransEntity = null;
											for (Iterator iterator1 = paytypeJsonObj
													.keys(); iterator1
												.hasNext();) {

												String paytypeKey = (String) iterator1
														.next();

												if (paytypeKey
														.equals("paytype_arrears")) {
													chartTransEntity = new ChartTransEntity();
													chartTransEntity
															.setFiledTag(paytypeKey);
													chartTransEntity
															.setValue(Long
																	.parseLong(paytypeJsonObj
																			.get(paytypeKey)
																			.toString()));
													chartTransEntity
															.setLabal("赊账");

												} else {
													chartTransEntity = new ChartTransEntity();
													JSONObject resultJsonObject = new JSONObject(
															paytypeJsonObj.get(
																	paytypeKey)
																	.toString());
													for (Iterator resultIterator = resultJsonObject
															.keys(); resultIterator
														.hasNext();) {
														String resultKey = (String) resultIterator
																.next();
														if (resultKey
																.equals("amount")) {
															chartTransEntity
																	.setValue(Long.parseLong(resultJsonObject
																			.get(resultKey)
																			.toString()));

														} else if (resultKey
																.equals("id")) {
															chartTransEntity
																	.setFiledTag(paytypeKey);
														} else if (resultKey
																.equals("name")) {
															chartTransEntity
																	.setLabal(resultJsonObject
																			.get("name")
																			.toString());
														}
													}
												}

												// 检查是否含有该paytype
												if (sb.indexOf("," + paytypeKey + ",") == -1) {
													sb.append("," + paytypeKey + ",");
													chartTransEntities
															.add(chartTransEntity);
												}
											}

										} else {

											listMap.put(key, object.get(key));

										}

									} else {
										if (!TextUtils.isEmpty(object.get(key)
												.toString())) {

											if (key.contains("%2e")) {
												String newKey = key.replace(
														"%2e", ".");
												listMap.put(
														newKey,
														Double.parseDouble(object
																.get(key)
																.toString()));
											} else {
												listMap.put(
														key,
														Double.parseDouble(object
																.get(key)
																.toString()));
											}

										}
									}
								}
								list.add(listMap);
							}
							statShop_Data.setList(list);
							statShop_Data.setChartTransEntities(chartTransEntities);

							// Logs num at error level before storing it; getInt runs twice on the
							// same key, and either call fails the parse if num is missing.
							LogUtils.e("num  :   " + jsonObject.getInt("num"));
							statShop_Data.setNum(jsonObject.getInt("num"));
							TreeMap<String, Object> totalMap = new TreeMap<>();
							JSONObject jTOjsonObject = jsonObject
									.getJSONObject("total");

							Iterator totalIterator = jTOjsonObject.keys();

							while (totalIterator.hasNext()) {

								String key = (String) totalIterator.next();
								if ("paytype".equals(key)
										|| "@groupkey".equals(key)
										|| "@index".equals(key)) {
									totalMap.put(key, jTOjsonObject.get(key));
								} else {
									if (!TextUtils.isEmpty(jTOjsonObject.get(
											key).toString())) {
										if (key.contains("%2e")) {
											String newKey = key.replace("%2e",
													".");
											totalMap.put(newKey, Double
													.parseDouble(jTOjsonObject
															.get(key)
															.toString()));
										} else {
											totalMap.put(key, Double
													.parseDouble(jTOjsonObject
															.get(key)
															.toString()));
										}
									}

								}
							}

							statShop_Data.setTotalMap(totalMap);

						} catch (JSONException e) {
							// Uses the same generic message as the other overloads, so a bad reply
							// looks identical whichever form made the request.
							interface_GetShopStat
									.onGetShopStatFailed(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
							e.printStackTrace();
							return;

						}
						interface_GetShopStat
								.onGetShopStatSuccee(statShop_Data);

					}

					@Override
					public void onFailure(ResponseError error) {
						interface_GetShopStat
								.onGetShopStatFailed(error.errorMessage);

					}
				});

	}

}
