/*
 * Static setters that write an editor, a ConfigApi, Resources and SharedPreferences into the
 * matching fields of a DisplayOfferV2 instance; each call simply overwrites its field, so the last
 * value set wins.
 */
package com.calrelia.engine.sounds.supercar.ui.displayoffer;

import android.content.SharedPreferences;
import android.content.res.Resources;

import api.ConfigApi;

public final class DisplayOfferV2Injector {
	public static void setEditor(DisplayOfferV2 instance, SharedPreferences.Editor editor) {
		instance.preferencesEditor = editor;
	}

	public static void setConfigApi(DisplayOfferV2 instance, ConfigApi configApi) {
		instance.configApi = configApi;
	}

	public static void setResources(DisplayOfferV2 instance, Resources resources) {
		instance.resources = resources;
	}

	public static void setPreferences(DisplayOfferV2 instance, SharedPreferences preferences) {
		instance.preferences = preferences;
	}
}
