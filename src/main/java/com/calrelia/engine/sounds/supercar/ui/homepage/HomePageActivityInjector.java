/*
 * Static setters that put an editor, SharedPreferences and a ConfigApi into a HomePageActivity;
 * the ConfigApi is stored in the activity's homeRepository field.
 */
package com.calrelia.engine.sounds.supercar.ui.homepage;

import android.content.SharedPreferences;

import api.ConfigApi;

public final class HomePageActivityInjector {
	public static void setEditor(HomePageActivity instance, SharedPreferences.Editor editor) {
		instance.prefsEditor = editor;
	}

	public static void setConfigApi(HomePageActivity instance, ConfigApi configApi) {
		instance.homeRepository = configApi;
	}

	public static void setPreferences(HomePageActivity instance, SharedPreferences preferences) {
		instance.prefs = preferences;
	}
}
