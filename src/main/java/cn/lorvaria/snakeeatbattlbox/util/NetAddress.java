/*
 * Maps a response's "data" array to HeaderData title and litpic pairs; missing fields become empty
 * strings and a missing array an empty list.
 */
package cn.lorvaria.snakeeatbattlbox.util;

import java.util.*;

import org.json.*;

import cn.lorvaria.snakeeatbattlbox.data.HeaderData;

public class NetAddress {

	public static List<HeaderData> getHeaderData(JSONObject response) {
		List<HeaderData> list = new ArrayList<HeaderData>();
		JSONArray data = response.optJSONArray("data");
		for (int i = 0; data != null && i < data.length(); i++) {
			JSONObject item = data.optJSONObject(i);
			list.add(new HeaderData(item.optString("title"), item.optString("litpic")));
		}
		return list;
	}
}
