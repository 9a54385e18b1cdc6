/*
 * Static setters that place an editor, a ConfigApi, Resources and SharedPreferences into a
 * DisplayOfferV3 instance; the preferences go into its sharedPreferences field rather than a field
 * named preferences.
 */
package com.calrelia.engine.sounds.supercar.ui.displayoffer;

import android.content.SharedPreferences;
import android.content.res.Resources;

import api.ConfigApi;

public final class DisplayOfferV3Injector {
	public static void setEditor(DisplayOfferV3 instance, SharedPreferences.Editor editor) {
		instance.preferencesEditor = editor;
	}

	public static void setConfigApi(DisplayOfferV3 instance, ConfigApi configApi) {
		instance.configApi = configApi;
	}

	public static void setResources(DisplayOfferV3 instance, Resources resources) {
		instance.resources = resources;
	}

	public static void setPreferences(DisplayOfferV3 instance, SharedPreferences preferences) {
		instance.sharedPreferences = preferences;
	}
}
