package com.callevex.sdk;

import com.callevex.entry.AdIdModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the ids that the app hands in, one AdIdModel a channel tag.
 */
public class MySDK {
	private static final Map<String, AdIdModel> idModels = new HashMap<String, AdIdModel>();

	public static void setIdModel(String tag, AdIdModel model) {
		// Setting a tag again replaces its model; an unknown tag reads as null.
		idModels.put(tag, model);
	}

	public static AdIdModel getIdModel(String tag) {
		return idModels.get(tag);
	}
}
